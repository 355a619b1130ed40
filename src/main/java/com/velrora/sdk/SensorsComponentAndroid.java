/*
 * Tracks the device's location: start registers for updates from each enabled provider on the main
 * looper and seeds the stored location from the newest last known fix, and onLocationChanged
 * replaces it and tells the callback. Only the location callback is ever called here. The
 * constructor runs start, so a new instance is already listening.
 */
package com.velrora.sdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import com.velrora.sdk.jni.LLACoordinate;

/**
 * Follows the device's location from every enabled provider and hands each update to the
 * registered callback.
 */
public class SensorsComponentAndroid implements LocationListener
{
	public interface Callback
	{
		void onGravitySensorChanged(float[] values);

		void onLocationSensorChanged(LLACoordinate location);

		void onHeadingSensorChanged(float[] values);
	}

	private final LocationManager mLocationManager;
	private Callback mCallback;
	private Location mLocation;

	public SensorsComponentAndroid(Context context)
	{
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		start();
	}

	/**
	 * (Re)requests location updates, starting from the newest last known location.
	 */
	public void start()
	{
		try
		{
			// Removing first keeps repeated starts from registering this listener twice.
			mLocationManager.removeUpdates(this);
			for (String provider : mLocationManager.getProviders(true))
			{
				// Zero minimum time and distance ask for every update.
				mLocationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
				Location last = mLocationManager.getLastKnownLocation(provider);
				// The stored fix survives restarts and is replaced only by a newer one: a fix at
				// time 200 wins over one at 150.
				if (last != null && (mLocation == null || last.getTime() > mLocation.getTime()))
					mLocation = last;
			}
		}
		catch (SecurityException e)
		{
			VelroraDebug.log(Log.ERROR, "No location permission: " + e.getMessage());
		}
	}

	public void registerCallback(Callback callback)
	{
		mCallback = callback;
	}

	/**
	 * The last known location, or null.
	 */
	public LLACoordinate getLocation()
	{
		return mLocation == null ? null : toLLA(mLocation);
	}

	@Override
	public void onLocationChanged(Location location)
	{
		// Any update replaces the stored fix, without the time check start uses.
		mLocation = location;
		if (mCallback != null)
			mCallback.onLocationSensorChanged(toLLA(location));
	}

	private static LLACoordinate toLLA(Location location)
	{
		return new LLACoordinate(location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy());
	}
}
