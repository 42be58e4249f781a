/*
 * Runnable that closes the given activity by calling finish when it runs.
 */
package com.huawei.airpresence.activitys;

final class AirTmpFinishTask implements Runnable {
	final AirTmpActivity activity;

	AirTmpFinishTask(AirTmpActivity instance) {
		activity = instance;
	}

	@Override
	public final void run() {
		activity.finish();
	}
}
