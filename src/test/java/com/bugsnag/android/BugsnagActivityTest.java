/*
 * Checks that an activity extending BugsnagActivity reports itself to Bugsnag: after resume, its
 * class name is the context and the activity is tracked, and pausing clears the context.
 */
package com.bugsnag.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BugsnagActivityTest {
	/**
	 * Empty, because the test needs a concrete subclass whose class name it can compare.
	 */
	public static class ReportingActivity extends BugsnagActivity {
	}

	@Test
	public void resumeSetsTheContextAndPauseClearsIt() {
		// setup runs create, start and resume, so the context should already be set.
		ActivityController<ReportingActivity> controller = Robolectric.buildActivity(ReportingActivity.class).setup();
		assertEquals(ReportingActivity.class.getName(), Bugsnag.getContext());
		assertTrue(Bugsnag.getActivities().contains(controller.get()));
		// Only the pause step is driven, and the context must be null afterwards.
		controller.pause();
		assertNull(Bugsnag.getContext());
	}
}
