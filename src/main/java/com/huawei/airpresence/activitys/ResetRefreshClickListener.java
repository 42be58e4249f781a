/*
 * Click listener run in four steps. The timer-started flag is cleared only after cancelTimers, so
 * no countdown is still running when a new one may begin.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * Cancel of the "wrong connect code" and "connect code has expired" dialogs: closes the dialog and
 * goes back to the not connected screen, with the lock countdown stopped so that a new one can
 * start.
 */
final class ResetRefreshClickListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    ResetRefreshClickListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissAlertDialog();
        activity.resetConnectionUi();
        activity.cancelTimers();
        AirPresenceMainActivity.clearTimerStarted(activity);
    }
}
