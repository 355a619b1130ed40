package com.velrora.sdk.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.velrora.R;
import com.velrora.cloud.plugin.util.VelroraCloudUtils;

import java.io.File;

/**
 * Class to create a screenshot fragment, you can set a {@link Notification} if needed
 *
 */
public class ShareScreenshotFragment extends DialogFragment
{
	private static final String IMAGE_PATH = "PATH";
	private static final String DIALOG_TITLE = "DIALOG_TITLE";
	private static final String DIALOG_SAVE = "DIALOG_SAVE";
	private static final String DIALOG_SHARE = "DIALOG_SHARE";
	private static final String SHOW_AS_DIALOG = "SHOW_AS_DIALOG";

	/**
	 * The fields come from the arguments bundle in onCreate, so they are restored when the
	 * fragment is recreated.
	 */
	private String mImagePath, mDialogTitle, mDialogSaveText, mDialogShareText; //required
	private Bitmap myBitmap; //required

	/**
	 * Icon, title and message are used only when setNotification has set hasNotification.
	 */
	private int mSmallIconResource = -1;
	private String mNotificationTitle;
	private String mNotificationMessage;

	/**
	 * Not saved in the arguments bundle, so a recreated fragment falls back to a plain ACTION_SEND
	 * intent.
	 */
	private Intent mSharingIntent = null;

	private boolean hasNotification = false;
	/**
	 * Use this factory method to create a new instance of this fragment using the provided parameters.
	 *
	 * @param imagePath path of the file to show
	 * @param dialogTitleText Text to show as title of the dialog
	 * @param dialogSaveButtonText Text of the save button
	 * @param dialogShareButtonText Text of the share button
	 * @return A new instance of fragment ShareScreenshotFragment.
	 */
	public static ShareScreenshotFragment newInstance(String imagePath, String dialogTitleText,
			String dialogSaveButtonText, String dialogShareButtonText)
	{
		ShareScreenshotFragment fragment = new ShareScreenshotFragment();
		Bundle args = new Bundle();
		args.putString(IMAGE_PATH, imagePath);
		args.putString(DIALOG_TITLE, dialogTitleText);
		args.putString(DIALOG_SAVE, dialogSaveButtonText);
		args.putString(DIALOG_SHARE, dialogShareButtonText);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The framework recreates fragments through this public empty constructor; use newInstance to
	 * pass arguments.
	 */
	public ShareScreenshotFragment()
	{

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			mImagePath = getArguments().getString(IMAGE_PATH);
			mDialogTitle = getArguments().getString(DIALOG_TITLE);
			mDialogSaveText = getArguments().getString(DIALOG_SAVE);
			mDialogShareText = getArguments().getString(DIALOG_SHARE);
			// SHOW_AS_DIALOG is never put by newInstance, so the default true applies unless a
			// caller adds it.
			setShowsDialog(getArguments().getBoolean(SHOW_AS_DIALOG, true));
		}
	}

	/**
	 * If you have a special intent you can set the sharingIntent that will be used from this fragment
	 * @param sharingIntent
	 */
	public void setSharingIntent(Intent sharingIntent)
	{
		mSharingIntent = sharingIntent;
	}
	
	/**
	 * In this method you can specify a notification the user will see in case he saves the image on local storage
	 * @param smallIconResource this resource will be loaded as small icon
	 * @param title this is a template title, it will be used in String.format to show additional information like the filepath
	 * @param message this is a template message, it will be used in String.format to show additional information like the filepath
	 * 
	 * For your translations consider that the string in the title (and message) will be like this:
	 * <string name="AR_PLUGIN_NOTIFICATION_TITLE">Screenshot saved in %1$s</string>
	 */
	public void setNotification(int smallIconResource, String title, String message)
	{
		mSmallIconResource = smallIconResource;
		mNotificationTitle = title;
		mNotificationMessage = message;
		hasNotification = true;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{

		ImageView img = new ImageView(getActivity());
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		img.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		File imgFile = new  File(mImagePath);
		// When the file is missing the dialog still shows, with an empty image and a null bitmap
		// for saving.
		if (imgFile.exists()){
			myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			if (myBitmap != null)
				img.setImageBitmap(myBitmap);
			else
				dismiss();
		}

		DialogInterface.OnClickListener onClickShare = new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				if (mSharingIntent == null)
					mSharingIntent = new Intent(Intent.ACTION_SEND);
				else
					mSharingIntent.setAction(Intent.ACTION_SEND);
				mSharingIntent.setType("image/jpeg");
				// The stream points at the original file path, not at any copy made by saving.
				mSharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mImagePath)));
				startActivity(Intent.createChooser(mSharingIntent, mDialogShareText));
			}
		};

		DialogInterface.OnClickListener onClickSave = new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id)
			{
				try
				{
					// Saves the decoded bitmap rather than copying the file; a null result means
					// the save failed.
					String newFilename = VelroraCloudUtils.saveScreenshot(myBitmap, getActivity());

					if (newFilename != null)
					{

						if (hasNotification)
						{
							// Creates an Intent for the Activity
							Intent notifyIntent = new Intent(Intent.ACTION_VIEW);
							// Sets the image file and  the MIME type
							notifyIntent.setDataAndType(Uri.fromFile(new File(newFilename)), "image/jpeg");

							// Creates the PendingIntent
							PendingIntent notifyPendingIntent = PendingIntent.getActivity(
								getActivity(), 
								100, 
								notifyIntent, 
								PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_UPDATE_CURRENT);

							NotificationCompat.Builder mBuilder =
													new NotificationCompat.Builder(getActivity())
													.setSmallIcon(mSmallIconResource)
													.setContentTitle(String.format(mNotificationTitle,newFilename))
													.setContentText(String.format(mNotificationMessage,newFilename))
													.setLargeIcon(myBitmap)
													.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(myBitmap));
							mBuilder.setAutoCancel(true);
							mBuilder.setContentIntent(notifyPendingIntent);
							// Gets an instance of the NotificationManager service
							NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
							// Builds the notification and issues it.
							mNotificationManager.notify(1, mBuilder.build());
						}

					}
					else
						Toast.makeText(getActivity(), getString(R.string.MSGE_IMAGE_SAVE_FAILED), Toast.LENGTH_LONG).show();
				}
				catch (Exception e)
				{
					// Any exception while saving or notifying shows the same failure toast as a
					// null file name.
					Toast.makeText(getActivity(), getString(R.string.MSGE_IMAGE_SAVE_FAILED), Toast.LENGTH_LONG).show();
				}
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(img);
		if (mDialogSaveText != null)
			builder.setNegativeButton(mDialogSaveText, onClickSave);
		if (mDialogShareText != null)
			builder.setPositiveButton(mDialogShareText, onClickShare);
		
		if (mDialogTitle != null)
			builder.setTitle(mDialogTitle);
		
		return builder.create();
	}
}
