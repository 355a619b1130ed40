/*
 * Tests the view activity of the cloud plugin against a native test world of channels and POIs,
 * with simulated GPS fixes. Each test clears the plugin's static managers, builds the world,
 * places the device at latitude 48.1370 and starts ChannelView on channel 7. The assertions read
 * POI IDs from the plugin's data source after running the main looper, where request results are
 * delivered.
 */
package com.velrora.cloud.plugin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.velrora.R;
import com.velrora.cloud.plugin.VelroraCloudPlugin;
import com.velrora.cloud.plugin.data.VelroraCloudDataSource;
import com.velrora.sdk.jni.ASWorldReturnCode;
import com.velrora.sdk.jni.IARELObject;
import com.velrora.sdk.jni.VelroraSDKJNI;
import com.velrora.sdk.jni.VelroraWorldChannel;
import com.velrora.sdk.jni.VelroraWorldRequest;
import com.velrora.sdk.jni.VelroraWorldRequestType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VelroraCloudViewActivityTest
{
	/** A view such as the library's caller writes, showing channel 7. */
	public static class ChannelView extends VelroraCloudViewActivity
	{
		/**
		 * mChannel is set after super.onCreate, so it is in place once setup has also run start
		 * and resume.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			mChannel = new VelroraWorldChannel();
			mChannel.setChannelID(7);
		}

		/**
		 * The GUI hooks are left empty because the assertions read the data source, not views.
		 */
		@Override
		protected void updateGUI()
		{
		}

		@Override
		protected void showChannelFilter()
		{
		}

		@Override
		protected void showProgress(boolean show)
		{
		}

		@Override
		protected void showProgressBar(float progress, boolean finished)
		{
		}
	}

	private ChannelView view;

	@Before
	public void startView() throws Exception
	{
		// The plugin lives as long as the process; each test has a new application
		for (String name : new String[] { "sDataManager", "sDataSource", "sSensorsManager" })
		{
			// Reflection reaches the private static fields and sets each to null, so getDataSource
			// builds a new source for this application.
			Field field = VelroraCloudPlugin.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		// Every POI lies on longitude 11.5750, so distances depend only on latitude: gate is at
		// 48.1400 and tower at 48.1372.
		VelroraSDKJNI.world_clear();
		VelroraSDKJNI.world_addChannel(7, "Sights");
		VelroraSDKJNI.world_addPOI(7, "gate", "The gate", 48.1400, 11.5750);
		VelroraSDKJNI.world_addPOI(7, "tower", "The tower", 48.1372, 11.5750);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// The first fix is delivered before the activity is built, so its first search is made
		// around 48.1370.
		moveTo(48.1370);
		view = Robolectric.buildActivity(ChannelView.class).setup().get();
	}

	private static void moveTo(double latitude)
	{
		// Only the latitude changes between fixes; the time is current so the fix is fresh.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(11.5750);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// Runs the main looper so the listeners receive the fix before the method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> pois()
	{
		// Running the looper first lets pending request results reach the data source.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> ids = new ArrayList<String>();
		for (IARELObject poi : VelroraCloudPlugin.getDataSource().getAllPOIsForMapAndList())
			ids.add(poi.getID());
		return ids;
	}

	@Test
	public void reloadFillsTheChannelsPOIsAndAMoveOfOver100mReloads()
	{
		view.reloadPOIs();
		// the second reload cancels the first request
		view.reloadPOIs();
		// From 48.1370 the tower is 0.0002 degrees away, about 22 m, and the gate 0.0030, about
		// 333 m, so the expected order is nearest first.
		assertEquals("[tower, gate]", pois().toString());
		assertEquals(7, VelroraCloudPlugin.getDataSource().getCurrentChannelID());

		// 0.0004 degrees is about 44 m, under 100 m, so no new search is made and the last
		// searched latitude stays at 48.1370.
		moveTo(48.1374);
		assertEquals(48.1370, VelroraCloudViewActivity.mLastSearchedLLA.getLatitude(), 1e-9);
		// 0.0020 degrees is about 222 m, so a new search runs; from there the gate is about 111 m
		// away and the tower about 200 m, reversing the order.
		moveTo(48.1390);
		assertEquals(48.1390, VelroraCloudViewActivity.mLastSearchedLLA.getLatitude(), 1e-9);
		assertEquals("[gate, tower]", pois().toString());
	}

	@Test
	public void failedRequestsShowTheToastOrTheRegistrationAlert()
	{
		// Channel 99 is not in the test world, so the request returns AS_WORLD_API_NOT_FOUND,
		// which is 3, and its code appears in the network-error toast.
		view.setChannel(99);
		pois();
		assertEquals(view.getString(R.string.MSGE_NETWORK_ERROR, ASWorldReturnCode.AS_WORLD_API_NOT_FOUND.swigValue()), ShadowToast.getTextOfLatestToast());

		// Calls the completion handler directly with AS_WORLD_API_USER_AGENT_NOT_REGISTERED, which
		// must open an alert dialog instead of a toast.
		view.onRequestCompleted(new VelroraWorldRequest(VelroraWorldRequestType.AS_VelroraWorldRequestType_POI_SEARCH), ASWorldReturnCode.AS_WORLD_API_USER_AGENT_NOT_REGISTERED.swigValue());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void setChannelOrReloadLoadsOnlyTheLastChannel()
	{
		// From 48.1370, espresso is about 11 m away and latte about 111 m, giving the order
		// checked below.
		VelroraSDKJNI.world_addChannel(8, "Coffee");
		VelroraSDKJNI.world_addPOI(8, "espresso", "Espresso", 48.1371, 11.5750);
		VelroraSDKJNI.world_addPOI(8, "latte", "Latte", 48.1380, 11.5750);
		VelroraCloudDataSource source = VelroraCloudPlugin.getDataSource();
		// Three quick changes, with no looper run in between, must leave only the last channel's
		// POIs, channel 7's.
		view.setChannel(8);
		view.setChannel(8);
		view.setChannel(7);
		assertEquals("[tower, gate]", pois().toString());
		assertEquals(7, source.getCurrentChannelID());

		// Replacing mChannel and reloading must load channel 8, so reloadPOIs takes its channel
		// from mChannel.
		view.mChannel = new VelroraWorldChannel();
		view.mChannel.setChannelID(8);
		view.reloadPOIs();
		assertEquals("[espresso, latte]", pois().toString());
		assertEquals(8, source.getCurrentChannelID());
	}
}
