package com.velrora.cloud.plugin.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.velrora.cloud.plugin.VelroraCloudPlugin;
import com.velrora.cloud.plugin.data.VelroraCloudDataManager;
import com.velrora.cloud.plugin.util.VelroraCloudUtils;
import com.velrora.sdk.SensorsComponentAndroid;
import com.velrora.sdk.jni.ASWorldReturnCode;
import com.velrora.sdk.jni.IVelroraSDKAndroid;
import com.velrora.sdk.jni.LLACoordinate;
import com.velrora.sdk.jni.VelroraWorldChannel;
import com.velrora.sdk.jni.VelroraWorldRequest;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Abstract class with common methods for Velrora AR and Map views
 * 
 */
@Deprecated
public abstract class VelroraCloudViewActivity extends Activity implements VelroraCloudDataManager.Callback, SensorsComponentAndroid.Callback
{
	// REQUEST CODES
	public final static int REQUEST_CHANNEL_FILTER = 1000;
	public final static int REQUEST_CHANNEL_FILTER_URL = 1001;
	public final static int REQUEST_POI_CONTEXT = 1002;
	public final static int REQUEST_VISUAL_SEARCH = 1003;
	public final static int REQUEST_WEBSITE = 1004;
	public final static int REQUEST_VIDEO_PLAY = 1005;
	public final static int REQUEST_ADD_CALENDAR_EVENT = 1006;
	
	static {
		// The native libraries are loaded once, when the class is first loaded, before any SDK
		// object such as LLACoordinate is used.
		IVelroraSDKAndroid.loadNativeLibs();
	}
	
	/**
	 * Lock for the data source
	 */
	protected Lock mLockDataSource;
	
	/**
	 * Current channel to display CHANNEL TO DISPLAY
	 */
	protected VelroraWorldChannel mChannel;
	
	/**
	 * Force to reload POIs from server
	 */
	protected boolean mInvalidateAll;
	
	/**
	 * Force to refresh GUI
	 */
	protected boolean mInvalidated;
	
	/**
	 * If the channel filter is currently being shown CHANNEL FILTER
	 */
	protected static boolean mShowChannelFilter;
	
	/**
	 * Last used search LLA
	 */
	protected static LLACoordinate mLastSearchedLLA;
	
	/**
	 * Invalidates GUI in UI thread
	 */
	protected abstract void updateGUI();
	
	/**
	 * Shows/hides channel filter
	 */
	protected abstract void showChannelFilter();
	
	/**
	 * Shows/hides progress dialog
	 * 
	 * @param show
	 *            show
	 */
	protected abstract void showProgress(boolean show);
	
	/**
	 * Shows progress bar
	 * 
	 * @param progress
	 *            download progress
	 * @param finished
	 *            when progress finished
	 */
	protected abstract void showProgressBar(float progress, boolean finished);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		mInvalidated = false;
		
		// The lock is created in onCreate, so the request callbacks and reloadPOIs must not run
		// before onCreate.
		mLockDataSource = new ReentrantLock();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The data manager holds one callback, registered while resumed and cleared in onPause.
		// Request callbacks therefore arrive only between onResume and onPause.
		VelroraCloudPlugin.getDataManager().registerCallback(this);
		VelroraCloudPlugin.getSensorsManager(this).registerCallback(this);
		
		if (mChannel == null)
		{
			
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		VelroraCloudPlugin.getDataManager().registerCallback(null);
		VelroraCloudPlugin.getSensorsManager(this).registerCallback(null);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// Remove drawables
		VelroraCloudUtils.unbindDrawables(findViewById(android.R.id.content));
	}
	
	protected boolean isRouteDisplayed()
	{
		return false;
	}
	
	@Override
	public void onGravitySensorChanged(final float[] values)
	{
		
	}
	
	@Override
	public void onLocationSensorChanged(final LLACoordinate location)
	{
		VelroraCloudPlugin.log("VelroraCloudViewActivity.onLocationSensorChanged: " + location);
		
		if (mChannel != null)
		{
			VelroraCloudPlugin.log("VelroraCloudViewActivity.onLocationSensorChanged.Channel: " + VelroraCloudPlugin.getDataSource().getCurrentChannelID());
			
			try
			{
				// -------------------------------------------------------
				// LLA channels, we don't use the GPS from location
				// Based channels, we use as origin the location where it was
				// searched and we
				// only refresh them if distance > 100m to original search
				// -------------------------------------------------------
				if (!mChannel.getLla() && !mChannel.getGlue() && !mChannel.getVisualSearch())
				{
					boolean refresh = false;
					
					// If no search has been done yet, mLastSearchedLLA is null, so refresh stays
					// false and nothing reloads here. Only reloadPOIs sets it.
					if (mLastSearchedLLA != null)
					{
						final float[] distance = new float[3];
						Location.distanceBetween(mLastSearchedLLA.getLatitude(), mLastSearchedLLA.getLongitude(), location.getLatitude(), location.getLongitude(), distance);
						
						VelroraCloudPlugin.log("onLocationSensorChanged: Relative distance between previous and current location is " + distance[0]);
						
						// Location.distanceBetween fills distance[0] with metres. So a move of 100
						// m or less from the point of the last search reloads only an empty list.
						if (distance[0] > 100)
						{
							VelroraCloudPlugin.log("onLocationSensorChanged: Relative distance between previous and current location is " + distance[0]);
							refresh = true;
						}
						else
						{
							// Refresh if map/list time empty (case for
							// static/based channels)
							if (VelroraCloudPlugin.getDataSource().getAllPOIsForMapAndList().size() == 0)
								refresh = true;
							else
								invalidateAll();
						}
					}
					
					if (refresh)
					{
						// Search again
						VelroraCloudPlugin.log("Updating POIs based on location update...");
						reloadPOIs();
					}
				}
				else
				{
					VelroraCloudPlugin.log(android.util.Log.WARN, "VelroraCloudViewActivity.onLocationSensorChanged: channel is LLA, Glue or Visual Search or refresh disabled ");
				}
			}
			catch (Exception e)
			{
				VelroraCloudPlugin.log(android.util.Log.ERROR, "onLocationChanged: " + e.getMessage());
			}
		}
	}
	
	@Override
	public void onHeadingSensorChanged(final float[] values)
	{
		
	}
	
	/**
	 * Shows a toast with a message
	 * 
	 * @param message
	 */
	protected void showToast(final String message)
	{
		VelroraCloudUtils.showToast(this, message);
	}
	
	/**
	 * Show alert with a message
	 * 
	 * @param message
	 *            the message to display
	 */
	protected void showAlert(final String message)
	{
		// set alert for executing the task
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// The negative button closes the whole activity, while the positive button only shares the
		// package name through a chooser and leaves the activity open.
		alert.setTitle(null).setMessage(message).setNegativeButton("Accept", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{
				if (dialog != null)
					dialog.dismiss();
				
				VelroraCloudViewActivity.this.finish();
			}
		}).setPositiveButton("Save information", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "JunaioPlugin");
				sendIntent.putExtra(Intent.EXTRA_TEXT, "You can register your application for free here: http://dev.example/login \n\n Your Application ID: " + getPackageName());
				startActivity(Intent.createChooser(sendIntent, "Choose"));
				
				if (dialog != null)
					dialog.dismiss();
			}
		});
		alert.show();
	}
	
	/**
	 * Invalidates all
	 */
	protected void invalidateAll()
	{
		// This only sets the flag. Subclasses act on mInvalidateAll when they next refresh.
		mInvalidateAll = true;
	}
	
	@Override
	public void onRequestStarted()
	{
		
	}
	
	@Override
	public void onRequestCompleted(final VelroraWorldRequest request, final int returnCode)
	{
		VelroraCloudPlugin.log("VelroraCloudViewActivity onRequestCompleted :" + request.getCommand());
		
		// The error path only notifies the user. The switch below still runs and passes the
		// failing returnCode on to the data source.
		if (returnCode != ASWorldReturnCode.AS_WORLD_API_SUCCESS.swigValue())
		{
			VelroraCloudPlugin.log("Request completed with error: " + returnCode);
			
			String message = VelroraCloudPlugin.getDataManager().getLastNetworkErrorMessage(getApplicationContext());
			
			// An unregistered user agent gets the modal alert, whose "Accept" button finishes the
			// activity. Every other error only shows a toast.
			if (returnCode == ASWorldReturnCode.AS_WORLD_API_USER_AGENT_NOT_REGISTERED.swigValue())
			{
				message = "This application " + getPackageName() + " has not been registered yet. You can register for free at http://dev.example/login";
				showAlert(message);
			}
			else
			{
				showToast(message);
			}
		}
		
		// The data source is only fed while mLockDataSource is held, the same lock reloadPOIs
		// takes around removeContent. This keeps a finished request from filling the source while
		// it is being cleared. An exception thrown inside the switch would leave the lock held,
		// because unlock is not in a finally block.
		mLockDataSource.lock();
		
		// Load data source with POIs
		switch (request.getCommand())
		{		
			// Only search and event commands reach the data source. A request whose tag is above 0
			// is skipped here, so the data source receives only requests with a tag of 0 or below.
			case AS_VelroraWorldRequestType_CHANNELS_SEARCH:
			case AS_VelroraWorldRequestType_CHANNELS_MANAGE_GET:
			case AS_VelroraWorldRequestType_CHANNELS_VISUAL_SEARCH:
			case AS_VelroraWorldRequestType_POI_SEARCH:
			case AS_VelroraWorldRequestType_POI_VISUAL_SEARCH:
			case AS_VelroraWorldRequestType_POI_EVENT:
                // paging request, we add just the ones we want
                if (request.getTag() <= 0)
                    VelroraCloudPlugin.getDataSource().onVelroraWorldRequestFinished(returnCode, request);
                break;
			default:
				break;			
		}
		mLockDataSource.unlock();
	}
	
	@Override
	public void onRequestCancelled(VelroraWorldRequest request)
	{		
		// A null request is ignored entirely and the lock is never taken.
		if (request != null)
		{
			VelroraCloudPlugin.log("VelroraCloudViewActivity onRequestCancelled :" + request.getCommand());
			
			mLockDataSource.lock();
			
			// Load data source with POIs
			switch (request.getCommand())
			{			
				// CHANNELS_SEARCH is not in this list, unlike onRequestCompleted. A cancelled
				// channel search is therefore not reported to the data source. The others are
				// reported with the REQUESTCANCELED code in place of a server code.
				case AS_VelroraWorldRequestType_CHANNELS_MANAGE_GET:
				case AS_VelroraWorldRequestType_CHANNELS_VISUAL_SEARCH:
	                case AS_VelroraWorldRequestType_POI_SEARCH:
				case AS_VelroraWorldRequestType_POI_VISUAL_SEARCH:
				case AS_VelroraWorldRequestType_POI_EVENT:
					// paging request, we add just the ones we want
                    if (request.getTag() <= 0)
                        VelroraCloudPlugin.getDataSource().onVelroraWorldRequestFinished(ASWorldReturnCode.AS_WORLD_API_REQUESTCANCELED.swigValue(), request);
					break;
				default:
					break;			
			}
			
			mLockDataSource.unlock();
		}
	}
	
	/**
	 * Sets a channel FILTER CHANNEL
	 * 
	 * @param channelID
	 */
	protected void setChannel(final int channelID)
	{
		// This loads by ID through the data source without touching mChannel. reloadPOIs still
		// returns early while mChannel is null.
		VelroraCloudPlugin.getDataSource().loadPOIsAndChannelInformationForID(channelID);
	}
	
	@Deprecated
	protected void searchPOIs()
	{
		reloadPOIs();
	}
	
	/**
	 * Search POIs from server based on the current channel
	 */
	protected void reloadPOIs()
	{
		if (mChannel == null)
		{
			VelroraCloudPlugin.log("reloadPOIs: Channel is null");
			return;
		}
		
		VelroraCloudPlugin.log("Reloading POIs");
		
		// Cancel any other pending request before launching a new search
		VelroraCloudPlugin.getDataManager().cancelAllRequests();
		
		// Remove current POI information
		mLockDataSource.lock();		
		VelroraCloudPlugin.getDataSource().removeContent();				
		mLockDataSource.unlock();
		
		// Save location when searching, and request location update
		VelroraCloudPlugin.resetSensorsManager();
		mLastSearchedLLA = VelroraCloudPlugin.getSensorsManager(this).getLocation();
		
		VelroraCloudPlugin.log("Reloading POIs nearby: " + mLastSearchedLLA);

		// Set channel ID on data source
		if (VelroraCloudPlugin.getDataSource().getCurrentChannelID() <= 0 && mChannel != null)
			VelroraCloudPlugin.getDataSource().setChannel(mChannel);
		
		// Load POIs from page
		VelroraCloudPlugin.getDataSource().loadPOIsFromChannelID((int) mChannel.getChannelID());
	}
}
