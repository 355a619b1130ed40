/*
 * Writes each message to the Android log under the tag "Velrora"; null prints as "null".
 */
package com.velrora.sdk;

import android.util.Log;

/**
 * The SDK's log.
 */
public class VelroraDebug
{
	public static void log(int level, String message)
	{
		Log.println(level, "Velrora", String.valueOf(message));
	}
}
