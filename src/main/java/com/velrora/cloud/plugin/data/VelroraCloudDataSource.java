/*
 * Holds the current channel and its POIs. The load methods build a world request with the channel
 * id and the last known location and pass it to the shared data manager;
 * onVelroraWorldRequestFinished then takes the answer in, replacing the content when the answer
 * carries a channel and appending POIs otherwise.
 */
package com.velrora.cloud.plugin.data;

import com.velrora.cloud.plugin.VelroraCloudPlugin;
import com.velrora.sdk.jni.ASWorldReturnCode;
import com.velrora.sdk.jni.IARELObject;
import com.velrora.sdk.jni.IARELObjectVector;
import com.velrora.sdk.jni.VelroraWorldChannel;
import com.velrora.sdk.jni.VelroraWorldRequest;
import com.velrora.sdk.jni.VelroraWorldRequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * The current channel and its POIs, filled by the world requests that it sends.
 */
public class VelroraCloudDataSource
{
	private VelroraWorldChannel mChannel;
	private final List<IARELObject> mPOIs = new ArrayList<IARELObject>();

	public long getCurrentChannelID()
	{
		// Gives 0 while no channel is set.
		return mChannel == null ? 0 : mChannel.getChannelID();
	}

	public void setChannel(VelroraWorldChannel channel)
	{
		mChannel = channel;
	}

	public List<IARELObject> getAllPOIsForMapAndList()
	{
		// A new list of the POIs whose isVisibleOnMapList is true; changing it leaves the stored
		// POIs alone.
		List<IARELObject> pois = new ArrayList<IARELObject>();
		for (IARELObject poi : mPOIs)
			if (poi.isVisibleOnMapList())
				pois.add(poi);
		return pois;
	}

	public void removeContent()
	{
		mPOIs.clear();
		mChannel = null;
	}

	/**
	 * Searches the channel's POIs near the last known location.
	 */
	public void loadPOIsFromChannelID(int channelID)
	{
		send(VelroraWorldRequestType.AS_VelroraWorldRequestType_POI_SEARCH, channelID);
	}

	public void loadPOIsAndChannelInformationForID(int channelID)
	{
		send(VelroraWorldRequestType.AS_VelroraWorldRequestType_CHANNELS_MANAGE_GET, channelID);
	}

	private void send(VelroraWorldRequestType command, int channelID)
	{
		VelroraWorldRequest request = new VelroraWorldRequest(command);
		request.setChannelID(channelID);
		// The location is null until the sensors manager exists and knows a place.
		request.setLocation(VelroraCloudPlugin.getLocation());
		VelroraCloudPlugin.getDataManager().sendRequest(request);
	}

	/**
	 * A successful answer adds its POIs; one that carries a channel replaces the channel and its
	 * POIs.
	 */
	public void onVelroraWorldRequestFinished(int returnCode, VelroraWorldRequest request)
	{
		// A failed answer leaves the current channel and POIs as they are.
		if (returnCode != ASWorldReturnCode.AS_WORLD_API_SUCCESS.swigValue())
			return;
		if (request.getChannel() != null)
		{
			removeContent();
			mChannel = request.getChannel();
		}
		IARELObjectVector pois = request.getPOIs();
		// POIs add up across answers: two channel-less answers of 3 and 2 POIs leave 5, with no
		// duplicate check.
		for (int i = 0; i < pois.size(); i++)
			mPOIs.add(pois.get(i));
	}
}
