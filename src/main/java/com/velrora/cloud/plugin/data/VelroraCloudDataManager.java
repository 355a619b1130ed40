/*
 * Queues each request as pending and posts its sending to the main looper; the posted task sends
 * it only if it is still pending, so cancelAllRequests between the two keeps it from going out.
 * The callback hears of the start, the return code, or the cancelling, and the last failing code
 * feeds the network error message.
 */
package com.velrora.cloud.plugin.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrora.R;
import com.velrora.sdk.jni.ASWorldReturnCode;
import com.velrora.sdk.jni.VelroraWorldRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends world requests through the engine, one at a time on the main thread, and reports their
 * end, or their cancelling, to the one registered callback.
 */
public class VelroraCloudDataManager
{
	public interface Callback
	{
		void onRequestStarted();

		void onRequestCompleted(VelroraWorldRequest request, int returnCode);

		void onRequestCancelled(VelroraWorldRequest request);
	}

	private final List<VelroraWorldRequest> mPending = new ArrayList<VelroraWorldRequest>();
	private Callback mCallback;
	private int mLastErrorCode;

	public void registerCallback(Callback callback)
	{
		mCallback = callback;
	}

	public void sendRequest(final VelroraWorldRequest request)
	{
		mPending.add(request);
		if (mCallback != null)
			mCallback.onRequestStarted();
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				// A cancelled request is no longer pending
				if (!mPending.remove(request))
					return;
				int returnCode = request.send();
				// Success leaves the stored code alone, so it keeps the newest failure even after
				// later successes; it is 0 before any failure.
				if (returnCode != ASWorldReturnCode.AS_WORLD_API_SUCCESS.swigValue())
					mLastErrorCode = returnCode;
				if (mCallback != null)
					mCallback.onRequestCompleted(request, returnCode);
			}
		});
	}

	public void cancelAllRequests()
	{
		// Clearing before the callbacks means a request sent from a callback stays pending.
		List<VelroraWorldRequest> cancelled = new ArrayList<VelroraWorldRequest>(mPending);
		mPending.clear();
		for (VelroraWorldRequest request : cancelled)
			if (mCallback != null)
				mCallback.onRequestCancelled(request);
	}

	public String getLastNetworkErrorMessage(Context context)
	{
		return context.getString(R.string.MSGE_NETWORK_ERROR, mLastErrorCode);
	}
}
