/*
 * Click listener for the confirm button; the view passed in is ignored.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

import com.huawei.airpresence.app.AppManager;

/**
 * OK of the "cancel the call?" dialog: cancels the device's outgoing call and closes the call
 * dialogs.
 */
final class CancelCallConfirmListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    CancelCallConfirmListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        // The cancel request goes first, through the client held by the AppManager singleton, and
        // only then are the call dialogs dismissed.
        AppManager.getInstance().client.cancelCall();
        activity.dismissDialogs();
    }
}
