/*
 * When the log switch is toggled, turns app logging on or off, stores the choice in the app
 * config, and shows the send-callback view only while logging is on.
 */
package com.huawei.airpresence.activitys;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.airpresence.app.AirPresenceApp;
import com.huawei.airpresence.config.AppConfig;

final class MoreCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final AirPreserenceMoreActivity activity;

	MoreCheckedChangeListener(AirPreserenceMoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// The new setting takes effect at once and is also written to the config.
		AirPresenceApp.getInstance().enableLogging(isChecked);
		AppConfig.getInstance().setLogSwitch(isChecked);
		if (isChecked) {
			activity.sendCallbackView.setVisibility(View.VISIBLE);
		} else {
			activity.sendCallbackView.setVisibility(View.GONE);
		}
	}
}
