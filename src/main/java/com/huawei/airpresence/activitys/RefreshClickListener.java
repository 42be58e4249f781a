/*
 * Click listener that dismisses the dialog and calls showScanLayout. Unlike the OK button's
 * listener, it does not restart the scan.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * Cancel of the "scanned but cannot decode" dialog: closes it and leaves the scan layout shown.
 */
final class RefreshClickListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    RefreshClickListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissAlertDialog();
        AirPresenceMainActivity.showScanLayout(activity);
    }
}
