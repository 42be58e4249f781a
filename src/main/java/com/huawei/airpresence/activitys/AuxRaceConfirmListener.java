/*
 * Click listener for the share-anyway button. It closes the alert dialog first, then calls
 * requestScreenCapture on the held activity, so the consent request starts with this screen's
 * dialog gone.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * OK of the "someone else is sharing" dialog: shares the screen anyway, starting with the
 * system's capture consent.
 */
final class AuxRaceConfirmListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    AuxRaceConfirmListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissAlertDialog();
        activity.requestScreenCapture();
    }
}
