/*
 * Runnable that puts a string, fixed at construction, into a text view when run.
 */
package com.huawei.airpresence.activitys;

import android.widget.TextView;

final class BaseSetTextTask implements Runnable {

	final AirPresenceBaseActivity activity;

	final TextView view;

	final String textStr;

	BaseSetTextTask(
            AirPresenceBaseActivity airPresenceBaseActivity, TextView textView,
            String str) {
		activity = airPresenceBaseActivity;
		view = textView;
		textStr = str;
	}

	@Override
	public final void run() {
		// The string is passed as is, with no formatting or resource lookup, and replaces whatever
		// text the view held.
		view.setText(textStr);
	}
}
