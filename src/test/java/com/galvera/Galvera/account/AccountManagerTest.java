/*
 * Tests the account flow against a local GalveraServer: sign-in on the web auth screen, password
 * and device sign-in, logout, restoring the stored account, and connecting a service. Before each
 * test a new server with user ada and password secret is started, Settings points the API and
 * token URLs at it, and the static current account is cleared. Listeners append strings to events,
 * so assertions check both which callbacks fired and in what order. Asynchronous callbacks are
 * waited for by running the main looper.
 */
package com.galvera.Galvera.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galvera.Galvera.communication.api.ApiClient;
import com.galvera.Galvera.communication.api.HttpMethod;
import com.galvera.Galvera.communication.api.JsonObjectCallback;
import com.galvera.Galvera.core.AppContext;
import com.galvera.Galvera.core.Settings;
import com.galvera.Galvera.device.Device;
import com.galvera.Galvera.view.WebScreenActivity;
import com.galvera.server.GalveraServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.apache.http.HttpEntity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
   private GalveraServer server;
   /**
    * JUnit makes a new test instance for each test, so this list starts empty every time.
    */
   private final List<String> events = new ArrayList<String>();

   /**
    * Records logins as "login <username>" and errors as "error <message>".
    */
   private final LoginListener loginRecorder = new LoginListener() {
      public boolean onLogin(Account account) {
         events.add("login " + account.getUser().getUsername());
         return true;
      }

      public boolean onError(Exception error) {
         events.add("error " + error.getMessage());
         return true;
      }
   };

   private final ConnectionListener connectionRecorder = new ConnectionListener() {
      public void onConnected() {
         events.add("connected");
      }

      public void onFailure(Exception error) {
         events.add("failed " + error.getMessage());
      }
   };

   @Before
   public void startServer() throws Exception {
      // The port is 0, and every URL below is built from getBaseUrl instead of a fixed port.
      server = new GalveraServer(0);
      server.addUser("ada", "secret");
      Settings.set("kGalveraAppAPIURLKey", server.getBaseUrl());
      Settings.set("kGalveraAccessTokenURLKey", server.getBaseUrl() + "/oauth/token");
      AppContext.set(RuntimeEnvironment.getApplication());
      // currentAccount is static, so without this an account from an earlier test would stay
      // logged in.
      AccountManager.currentAccount = null;
   }

   @After
   public void stopServer() {
      server.stop();
   }

   /** Runs the main looper, as the app's main thread would, until the condition holds. */
   static void await(BooleanSupplier condition) throws InterruptedException {
      // Tries up to 500 times with 10 ms sleeps, at least about 5 seconds in all; each idle runs
      // the tasks posted to the main thread, where the callbacks are delivered.
      for(int i = 0; i < 500 && !condition.getAsBoolean(); ++i) {
         shadowOf(Looper.getMainLooper()).idle();
         Thread.sleep(10);
      }
      // Fails the test when the condition still does not hold after the last round.
      assertTrue(condition.getAsBoolean());
   }

   private void awaitEvents(int count) throws InterruptedException {
      // Uses at least count rather than exactly count, so a surplus event does not stall the wait.
      await(() -> events.size() >= count);
   }

   /** The screen that the SDK opened, answered as its user would: its form posted with these fields. */
   static WebScreenActivity answerScreen(String fields) throws Exception {
      // getNextStartedActivity removes the intent from Robolectric's queue, so each call takes the
      // next screen the SDK started.
      Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      WebScreenActivity screen = Robolectric.buildActivity(WebScreenActivity.class, intent).setup().get();
      // With null the screen is opened but not answered, so the caller can back out of it.
      if(fields != null) {
         // The WebView is expected to be the first child of the content view.
         WebView view = (WebView)((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0);
         String page = shadowOf(view).getLastLoadedUrl();
         // The page URL must contain a query; without '?', indexOf gives -1 and substring throws.
         HttpURLConnection connection = (HttpURLConnection)new URL(page.substring(0, page.indexOf('?'))).openConnection();
         // Redirects are not followed, so the server's Location header can be read and handed to
         // the WebViewClient as if the WebView had navigated there.
         connection.setInstanceFollowRedirects(false);
         connection.setRequestMethod("POST");
         connection.setDoOutput(true);
         // The body is the page's query followed by the fields: a query "a=1" with fields
         // "username=ada&password=secret" posts "a=1&username=ada&password=secret".
         connection.getOutputStream().write((page.substring(page.indexOf('?') + 1) + "&" + fields).getBytes("UTF-8"));
         shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, connection.getHeaderField("Location"));
      }
      return screen;
   }

   private String storedAccount() {
      // Returns null when nothing is stored; after logout the stored value is an empty string.
      return AppContext.get().getSharedPreferences("EpAccountPrefsFile", Context.MODE_PRIVATE).getString("data", null);
   }

   private boolean deviceVerified() {
      // Any failure becomes an AssertionError, because a BooleanSupplier used with await cannot
      // throw checked exceptions.
      try {
         String url = ApiClient.addQuery(server.getBaseUrl() + "/verified", "identifier", Device.getId());
         // The delimiter "\\A" makes next() return the whole response as one token.
         return new JSONObject(new Scanner(new URL(url).openStream()).useDelimiter("\\A").next()).getBoolean("verified");
      } catch (Exception e) {
         throw new AssertionError(e);
      }
   }

   @Test
   public void signInThroughTheAuthScreenIsStoredAndRestored() throws Exception {
      AccountManager.login(loginRecorder);
      // Correct credentials on the auth screen must lead to exactly one login event.
      answerScreen("username=ada&password=secret");
      awaitEvents(1);
      assertEquals("[login ada]", events.toString());
      assertEquals("[read, write]", AccountManager.getAccount().getScopes().toString());
      String token = AccountManager.getAccount().getAccessToken();

      // Clearing the in-memory account stands in for a restart, so restoreAccount has to read the
      // stored preferences.
      AccountManager.currentAccount = null;
      AccountManager.restoreAccount();
      assertTrue(AccountManager.isLoggedIn());
      assertEquals("ada", AccountManager.getAccount().getUser().getUsername());
      assertEquals(token, AccountManager.getAccount().getAccessToken());
      // The stored string must equal the restored account's JSON exactly.
      assertEquals(AccountManager.getAccount().toJson().toString(), storedAccount());
   }

   @Test
   public void unreadableStoredDataLeavesTheUserLoggedOut() {
      // Stores truncated JSON with commit, which writes at once, so restoreAccount sees it.
      AppContext.get().getSharedPreferences("EpAccountPrefsFile", Context.MODE_PRIVATE).edit().putString("data", "{\"user\":").commit();
      AccountManager.restoreAccount();
      assertFalse(AccountManager.isLoggedIn());
   }

   @Test
   public void backingOutOrAnErrorPageOfTheAuthScreenReachTheListeners() throws Exception {
      AccountManager.login(loginRecorder);
      // Backing out must report "Auth canceled".
      answerScreen(null).onBackPressed();
      AccountManager.login(loginRecorder);
      answerScreen("username=ada&password=wrong");
      // There is no await before this assertion, so both errors must already be recorded when the
      // back press and the redirect handling return.
      assertEquals("[error Auth canceled, error Auth failed]", events.toString());
      assertFalse(AccountManager.isLoggedIn());
   }

   @Test
   public void passwordSignInAndTheRequestsThatCarryItsToken() throws Exception {
      // A listener is registered before each loginWithPassword call, because that call takes none.
      AccountManager.addLoginListener(loginRecorder);
      AccountManager.loginWithPassword("ada", "wrong");
      awaitEvents(1);
      // A rejected password reports an error whose message starts with "HTTP 401".
      assertTrue(events.get(0).startsWith("error HTTP 401"));

      AccountManager.addLoginListener(loginRecorder);
      AccountManager.loginWithPassword("ada", "secret");
      awaitEvents(2);
      assertEquals("login ada", events.get(1));

      JsonObjectCallback recorder = new JsonObjectCallback() {
         public void onProgress(long progress) {
         }

         public void onFailure(Exception error) {
            events.add("failure");
         }

         public void onSuccess(Object result) {
            events.add("me " + ((JSONObject)result).optString("username"));
         }
      };
      // The path carries no token, so the request must use the token of the signed-in account to
      // get ada's profile.
      ApiClient.request(HttpMethod.GET, "/me", (HttpEntity)null, recorder);
      awaitEvents(3);
      // A path that already carries access_token=forged must end in onFailure.
      ApiClient.request(HttpMethod.GET, "/me?access_token=forged", (HttpEntity)null, recorder);
      awaitEvents(4);
      // subList(2, 4) checks the two request results after the two login events, in order.
      assertEquals("[me ada, failure]", events.subList(2, 4).toString());
   }

   @Test
   public void requestLoginCreatesOrFindsTheDevicesUser() throws Exception {
      // While the server has not verified the device, requesting a login without creating one
      // fails.
      AccountManager.requestLogin(false, loginRecorder);
      awaitEvents(1);
      assertTrue(events.get(0).startsWith("error Device not verified"));

      // true lets the server create a user for this device; it comes back as user-2.
      AccountManager.requestLogin(true, loginRecorder);
      awaitEvents(2);
      assertEquals("login user-2", events.get(1));
      AccountManager.requestLogin(true, loginRecorder);
      // There is no await, so a repeated request while logged in must call the listener before
      // requestLogin returns.
      assertEquals("login user-2", events.get(2));

      AccountManager.addLogoutListener(account -> events.add("logout " + account.getUser().getUsername()));
      AccountManager.logout();
      assertEquals("logout user-2", events.get(3));
      // Logout leaves an empty string, not null, in the preferences.
      assertEquals("", storedAccount());

      // The device is still verified on the server, so checkVerified must sign the same user in
      // again.
      AccountManager.checkVerified();
      await(() -> AccountManager.isLoggedIn());
      assertEquals("user-2", AccountManager.getAccount().getUser().getUsername());

      AccountManager.resetVerification();
      // deviceVerified asks the server directly, so this waits until the reset has reached it.
      await(() -> !deviceVerified());
      // The account is dropped so checkVerified cannot reuse the earlier sign-in.
      AccountManager.currentAccount = null;
      AccountManager.checkVerified();
      AccountManager.requestLogin(false, loginRecorder);
      awaitEvents(5);
      assertTrue(events.get(4).startsWith("error Device not verified"));
      assertFalse(AccountManager.isLoggedIn());
   }

   @Test
   public void connectServiceSignsInThenConnectsThroughTheScreen() throws Exception {
      // While logged out, connecting first opens the sign-in screen, which is answered on the next
      // line.
      AccountManager.connectService("twitter", connectionRecorder);
      answerScreen("username=ada&password=secret");
      // peekNextStartedActivity leaves the intent queued, so the next answerScreen still finds the
      // connect screen.
      await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
      answerScreen(null).onBackPressed();
      // Backing out of the connect screen reports the service name in the failure.
      assertEquals("[failed Connection canceled: twitter]", events.toString());

      AccountManager.connectService("twitter", connectionRecorder);
      await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
      // Now already signed in, the connect screen comes directly, and an empty answer posts only
      // the page's own query.
      answerScreen("");
      assertEquals("connected", events.get(1));

      // A differently capitalised name of a connected service must report connected without
      // opening any screen, as the null peek below checks.
      AccountManager.connectService("Twitter", connectionRecorder);
      awaitEvents(3);
      assertEquals("connected", events.get(2));
      assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
   }
}
