package com.huawei.airpresence.activitys;

import com.huawei.airpresence.app.AppState;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread, not the UI thread.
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
			activity.refreshMainUI();
			// The state flags are set before navigating, so the main screen sees the new values.
			AppState.getInstance().enabled = false;
			AppState.getInstance().scanning = true;
			activity.navigateToMain();
		} catch (Exception e) {
		}
	}
}
