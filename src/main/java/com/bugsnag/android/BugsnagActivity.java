/*
 * While this activity is in the foreground it is Bugsnag's context and is passed to addActivity;
 * pausing clears the context to null.
 */
package com.bugsnag.android;

import android.app.Activity;

/**
 * Extend this class to register activity lifecycle
 */
public class BugsnagActivity extends Activity {
	@Override
	protected void onResume() {
		super.onResume();
		Bugsnag.setContext(this);
		Bugsnag.addActivity(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Bugsnag.setContext((String) null);
	}
}
