/*
 * Click listener run in three steps: dismiss the dialog, reset to the not connected screen, then
 * show the connect code hint on the reset screen.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * OK of the "connect code has expired" dialog: goes back to the not connected screen and asks for
 * the new code.
 */
final class PassTimeoutConfirmListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    PassTimeoutConfirmListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissAlertDialog();
        activity.resetConnectionUi();
        AirPresenceMainActivity.showConnectCodeHint(activity);
    }
}
