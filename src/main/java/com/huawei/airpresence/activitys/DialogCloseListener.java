/*
 * Shared listener for close-only buttons. It does not know which kind of dialog owns the button,
 * so it calls both dismissAlertDialog and hideDialog on the held activity.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * A button of the main screen's dialogs that only closes the dialog: the cancel buttons, and OK
 * where nothing else is to be done.
 */
final class DialogCloseListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    DialogCloseListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        // At most one of the two is showing; closing the other does nothing.
        activity.dismissAlertDialog();
        activity.hideDialog();
    }
}
