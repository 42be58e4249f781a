/*
 * TimerTask that reads and decrements the shared AppManager.lockMinutes counter. It does not
 * cancel itself; it stops through the activity's cancelTimers.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

import com.huawei.airpresence.app.AppManager;

import java.util.TimerTask;

/**
 * Lock countdown after a busy failure, run at once and then every minute on the Timer's thread.
 * It shows the minutes left and counts them down; when none are left it stops and brings back the
 * retry layout.
 */
final class CountdownTask extends TimerTask {

    final AirPresenceMainActivity activity;

    CountdownTask(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void run() {
        int minutes = AppManager.getInstance().lockMinutes;
        // Example: lockMinutes 2 shows the text and sets 1. The next run shows it and sets 0. The
        // run after that stops the timers and shows bottomLayout.
        if (minutes > 0) {
            activity.updateLockedText();
            AppManager.getInstance().lockMinutes = minutes - 1;
            return;
        }
        activity.cancelTimers();
        // The started flag is cleared only after the timers are cancelled, so a new countdown may
        // begin.
        AirPresenceMainActivity.clearTimerStarted(activity);
        activity.setViewVisibility(activity.bottomLayout, View.VISIBLE);
    }
}
