package com.velrora.cloud.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velrora.cloud.plugin.VelroraCloudPlugin;

import java.io.File;
import java.io.FileOutputStream;

public class VelroraCloudUtils
{
	/**
	 * Writes the picture as a JPEG file in the app's pictures folder.
	 * 
	 * @return the file's path, or null when it cannot be written
	 */
	public static String saveScreenshot(Bitmap bitmap, Context context)
	{
		// getExternalFilesDir gives null when external storage is unavailable, and then nothing is
		// written.
		File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (bitmap == null || folder == null)
			return null;
		// The name comes from the current time in milliseconds.
		File file = new File(folder, "screenshot_" + System.currentTimeMillis() + ".jpg");
		try
		{
			folder.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// JPEG at quality 90 of 100. A false result gives null.
			boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return written ? file.getAbsolutePath() : null;
		}
		catch (Exception e)
		{
			VelroraCloudPlugin.log("saveScreenshot: " + e.getMessage());
			return null;
		}
	}

	public static void showToast(Context context, String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Lets go of the drawables of the view and all below it.
	 */
	public static void unbindDrawables(View view)
	{
		if (view == null)
			return;
		// Clearing the callback stops the drawable from referring back to the view.
		if (view.getBackground() != null)
			view.getBackground().setCallback(null);
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			// AdapterView throws on removeAllViews, so its children stay attached.
			if (!(view instanceof AdapterView))
				((ViewGroup) view).removeAllViews();
		}
	}
}
