package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * Cancel button of the main screen's confirm dialogs: closes the dialog and does nothing else.
 */
final class DialogCancelListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    DialogCancelListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        // At most one of the two is showing; closing the other does nothing.
        activity.dismissAlertDialog();
        activity.hideDialog();
    }
}
