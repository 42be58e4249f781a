/*
 * Runnable that sets a text view's text from a string resource id when run.
 */
package com.huawei.airpresence.activitys;

import android.widget.TextView;

final class BaseSetTextResTask implements Runnable {

	final AirPresenceBaseActivity activity;

	final TextView view;

    final int textId;

	BaseSetTextResTask(
            AirPresenceBaseActivity airPresenceBaseActivity, TextView textView, int resId) {
		activity = airPresenceBaseActivity;
		view = textView;
        textId = resId;
	}

	@Override
	public final void run() {
        // The int overload of setText treats textId as a string resource id, not a number to
        // display, so it must name a real string resource.
        view.setText(textId);
	}
}
