package com.bugsnag.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the error-report client: it keeps the context that reports would carry and the
 * activities it was given, and sends nothing.
 */
public final class Bugsnag {
	private static String context;
	private static final List<Activity> activities = new ArrayList<Activity>();

	/** An activity stands for its own name. */
	public static void setContext(Activity activity) {
		setContext(activity == null ? null : activity.getClass().getName());
	}

	public static void setContext(String name) {
		context = name;
	}

	public static String getContext() {
		return context;
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static List<Activity> getActivities() {
		return activities;
	}
}
