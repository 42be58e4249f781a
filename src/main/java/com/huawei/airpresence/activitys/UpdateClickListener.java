/*
 * Click listener that calls onLeaveCall on the held activity; the clicked view is ignored.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * OK of the "hang up?" dialog: hangs up the device's call.
 */
final class UpdateClickListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    UpdateClickListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Hanging up also closes the dialogs.
        activity.onLeaveCall();
    }
}
