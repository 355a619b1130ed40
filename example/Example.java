/*
 * Drives the SDK under Robolectric: it points Settings at a local GalveraServer, signs in,
 * connects a service, then runs the face detector on a drawn frame, printing each result.
 * ApiClient posts its callbacks to the main looper, so each wait pumps that looper through
 * mainThread until the expected state appears or 500 rounds pass. The connection step plays the
 * add-connection page by hand and feeds the server's redirect to the screen's WebViewClient.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galvera.Galvera.account.Account;
import com.galvera.Galvera.account.AccountManager;
import com.galvera.Galvera.account.ConnectionListener;
import com.galvera.Galvera.account.LoginListener;
import com.galvera.Galvera.core.AppContext;
import com.galvera.Galvera.core.Settings;
import com.galvera.Galvera.view.WebScreenActivity;
import com.galvera.server.GalveraServer;
import com.velrora.sdk.jni.ESCREEN_ROTATION;
import com.velrora.sdk.jni.Face;
import com.velrora.sdk.jni.FaceVector;
import com.velrora.sdk.jni.Frame;
import com.velrora.sdk.jni.IFaceDetector;
import com.velrora.sdk.jni.VelroraSDKJNI;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signs in on the Galvera server stand-in, connects a service, and finds a face in a frame. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		GalveraServer server = new GalveraServer(0);
		// ApiClient.resolve puts this base before every path that starts with "/", including the
		// screen pages WebScreenActivity loads.
		Settings.set("kGalveraAppAPIURLKey", server.getBaseUrl());
		Settings.set("kGalveraAccessTokenURLKey", server.getBaseUrl() + "/oauth/token");
		Application app = RuntimeEnvironment.getApplication();
		// Navigator and Device read the context from AppContext, so it is set before any sign-in
		// or screen.
		AppContext.set(app);

		AccountManager.requestLogin(true, new LoginListener() {
			public boolean onLogin(Account account) {
				System.out.println("Signed in as " + account.getUser().getUsername() + " " + account.getScopes());
				return true;
			}

			public boolean onError(Exception error) {
				System.out.println("Sign-in failed: " + error.getMessage());
				return true;
			}
		});
		// The test goes on even when sign-in never ends; the loop just stops after 500 rounds.
		for (int i = 0; i < 500 && !AccountManager.isLoggedIn(); i++)
			mainThread();

		AccountManager.connectService("twitter", new ConnectionListener() {
			public void onConnected() {
				System.out.println("twitter: connected");
			}

			public void onFailure(Exception error) {
				System.out.println("twitter: " + error.getMessage());
			}
		});
		// peek leaves the started intent in place so getNextStartedActivity can take it below.
		for (int i = 0; i < 500 && shadowOf(app).peekNextStartedActivity() == null; i++)
			mainThread();
		// The add-connection screen: its user taps "Connect", and the page redirects
		WebScreenActivity screen = Robolectric.buildActivity(WebScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		// setContentView put the WebView in as the content frame's only child.
		WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf(page).getLastLoadedUrl();
		HttpURLConnection tap = (HttpURLConnection) new URL(url.substring(0, url.indexOf('?'))).openConnection();
		// The server's redirect must be read, not followed, so its Location header can be passed
		// on.
		tap.setInstanceFollowRedirects(false);
		tap.setDoOutput(true);
		tap.getOutputStream().write(url.substring(url.indexOf('?') + 1).getBytes("UTF-8"));
		// Reading the header sends the POST; a Location that starts with the screen's redirect_uri
		// ends the screen and reaches the listener registered with Navigator.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap.getHeaderField("Location"));
		server.stop();

		// A camera frame, 64x48, with a dark face at x 10..29, y 8..27
		Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.WHITE);
		for (int y = 8; y < 28; y++)
			for (int x = 10; x < 30; x++)
				picture.setPixel(x, y, Color.BLACK);
		IFaceDetector detector = VelroraSDKJNI.engine_createFaceDetector();
		FaceVector faces = new FaceVector();
		VelroraSDKJNI.engine_detectFaces(IFaceDetector.getCPtr(detector), new Frame(picture, ESCREEN_ROTATION.ESCREEN_ROTATION_90), faces);
		for (int i = 0; i < faces.size(); i++)
			System.out.println("Face bounds (left, right, bottom, top): " + Arrays.toString(VelroraSDKJNI.engine_faceBounds(Face.getCPtr(faces.get(i)))));
	}

	private static void mainThread() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(10);
	}
}
