/*
 * Shows the screenshot dialog fragment in a Robolectric activity over a small JPEG in the cache
 * folder, and checks its two buttons. The negative button saves the picture and posts a
 * notification, or shows the failure toast when the file cannot be read. The positive button
 * starts a chooser that shares the picture's file URI.
 */
package com.velrora.sdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.velrora.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareScreenshotFragmentTest
{
	private FragmentActivity activity;
	private File picture;

	@Before
	public void writePicture() throws Exception
	{
		// setup() takes the activity through create, start and resume, so its fragment manager can
		// show the dialog.
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		picture = new File(activity.getCacheDir(), "shot.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		// An 8x8 JPEG written before each test gives the fragment a readable picture; the stream
		// is closed so the file is complete before any test reads it.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	private AlertDialog show(ShareScreenshotFragment fragment)
	{
		fragment.show(activity.getSupportFragmentManager(), "shot");
		// Runs the show transaction at once; without it getDialog would still be null here.
		activity.getSupportFragmentManager().executePendingTransactions();
		return (AlertDialog) fragment.getDialog();
	}

	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the click posted, such as the save, before the test
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void saveWritesThePictureAndPostsTheNotification()
	{
		ShareScreenshotFragment fragment = ShareScreenshotFragment.newInstance(picture.getPath(), "Screenshot", "Save", "Share");
		fragment.setNotification(android.R.drawable.ic_menu_camera, "Saved in %1$s", "Open %1$s");
		AlertDialog dialog = show(fragment);
		assertNotNull(((BitmapDrawable) ((ImageView) shadowOf(dialog).getView()).getDrawable()).getBitmap());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);

		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		// The title is "Saved in %1$s" filled with where the picture was saved. Dropping the
		// 9-character prefix leaves that path, which must name a non-empty file.
		String saved = notification.extras.getString(Notification.EXTRA_TITLE).substring("Saved in ".length());
		assertTrue(new File(saved).length() > 0);
	}

	@Test
	public void aPictureThatCannotBeReadShowsTheFailureToast()
	{
		// The ".missing" suffix names a file that does not exist, and the title is null.
		click(show(ShareScreenshotFragment.newInstance(picture.getPath() + ".missing", null, "Save", "Share")), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(activity.getString(R.string.MSGE_IMAGE_SAVE_FAILED), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareStartsAChooserWithThePicture()
	{
		click(show(ShareScreenshotFragment.newInstance(picture.getPath(), null, "Save", "Share")), AlertDialog.BUTTON_POSITIVE);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(picture), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
