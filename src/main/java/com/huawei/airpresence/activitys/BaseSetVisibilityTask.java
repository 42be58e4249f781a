/*
 * Runnable that applies a visibility value, stored when built, to a view when run.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

final class BaseSetVisibilityTask implements Runnable {

	final AirPresenceBaseActivity activity;

	final View view;

	final int visibility;

	BaseSetVisibilityTask(
            AirPresenceBaseActivity baseActivity, View targetView, int visibilityValue) {
		activity = baseActivity;
		view = targetView;
		visibility = visibilityValue;
	}

	@Override
	public final void run() {
		// The value is expected to be View.VISIBLE, View.INVISIBLE or View.GONE, the values
		// setVisibility takes.
		view.setVisibility(visibility);
	}
}
