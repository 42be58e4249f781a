package com.huawei.airpresence.activitys;

import com.huawei.airpresence.app.AppManager;

import java.util.TimerTask;

/**
 * Posted to the splash screen's handler, so it runs on the UI thread.
 */
final class AirFlashTimerTask extends TimerTask {

	final AirFlashActivity activity;

	AirFlashTimerTask(AirFlashActivity instance) {
		activity = instance;
	}

	@Override
	public final void run() {
		// If a step throws, the steps after it are skipped. Nothing is logged or rethrown.
		try {
			AirFlashActivity.markNavigated(activity);
			// The state flags are set before navigating, so the main screen sees the new values.
			AppManager.getInstance().enabled = false;
			AppManager.getInstance().scanning = true;
			activity.navigateToMain();
		} catch (Exception e) {
		}
	}
}
