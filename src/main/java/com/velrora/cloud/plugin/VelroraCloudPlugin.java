/*
 * Keeps one data manager, one data source and one sensors manager for the whole process, each made
 * on first use under the class lock. The data source reaches the data manager and the location
 * through these getters, and location reads return null until getSensorsManager has made the
 * sensors manager.
 */
package com.velrora.cloud.plugin;

import android.content.Context;
import android.util.Log;

import com.velrora.cloud.plugin.data.VelroraCloudDataManager;
import com.velrora.cloud.plugin.data.VelroraCloudDataSource;
import com.velrora.sdk.SensorsComponentAndroid;
import com.velrora.sdk.VelroraDebug;
import com.velrora.sdk.jni.LLACoordinate;

/**
 * The plugin's shared data manager, data source and sensors manager.
 */
public class VelroraCloudPlugin
{
	private static VelroraCloudDataManager sDataManager;
	private static VelroraCloudDataSource sDataSource;
	private static SensorsComponentAndroid sSensorsManager;

	public static synchronized VelroraCloudDataManager getDataManager()
	{
		if (sDataManager == null)
			sDataManager = new VelroraCloudDataManager();
		return sDataManager;
	}

	public static synchronized VelroraCloudDataSource getDataSource()
	{
		if (sDataSource == null)
			sDataSource = new VelroraCloudDataSource();
		return sDataSource;
	}

	public static synchronized SensorsComponentAndroid getSensorsManager(Context context)
	{
		// Only the first call's context is used, and only its application context is kept.
		if (sSensorsManager == null)
			sSensorsManager = new SensorsComponentAndroid(context.getApplicationContext());
		return sSensorsManager;
	}

	/**
	 * Requests location updates anew.
	 */
	public static synchronized void resetSensorsManager()
	{
		// Does nothing before getSensorsManager has run.
		if (sSensorsManager != null)
			sSensorsManager.start();
	}

	/**
	 * The last known location, or null.
	 */
	public static synchronized LLACoordinate getLocation()
	{
		return sSensorsManager == null ? null : sSensorsManager.getLocation();
	}

	public static void log(String message)
	{
		// Messages go out at debug level.
		log(Log.DEBUG, message);
	}

	public static void log(int level, String message)
	{
		VelroraDebug.log(level, message);
	}
}
