/*
 * Click listener that closes the confirmation before calling onStopShareConfirmed on the held
 * activity.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * OK of the "stop sharing?" dialog: stops the screen share.
 */
final class StopShareConfirmListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    StopShareConfirmListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissAlertDialog();
        activity.onStopShareConfirmed();
    }
}
