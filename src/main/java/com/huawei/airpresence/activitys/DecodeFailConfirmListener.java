/*
 * Click listener for the dialog's OK. It calls dismissAlertDialog, then startScan, so scanning
 * restarts with the dialog already gone.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * OK of the "scanned but cannot decode" dialog: closes it and scans again.
 */
final class DecodeFailConfirmListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    DecodeFailConfirmListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissAlertDialog();
        activity.startScan();
    }
}
