/*
 * Runnable that stores a view and an enabled flag when built and applies that flag to the view
 * when run.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

final class BaseSetEnabledTask implements Runnable {

	final AirPresenceBaseActivity activity;

	final View view;

	final boolean enabled;

	BaseSetEnabledTask(
            AirPresenceBaseActivity airPresenceBaseActivity, View targetView,
            boolean isEnabled) {
		activity = airPresenceBaseActivity;
		view = targetView;
		enabled = isEnabled;
	}

	@Override
	public final void run() {
		// The flag was fixed at construction and is not read again from anywhere at run time.
		view.setEnabled(enabled);
	}
}
