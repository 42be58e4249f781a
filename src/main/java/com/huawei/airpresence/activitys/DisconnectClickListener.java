/*
 * Click listener that closes the dialog before sending the disconnect; nothing on screen changes
 * here.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

import com.huawei.airpresence.app.AirPresenceApp;

/**
 * OK of the "disconnect?" dialog: closes it and disconnects the saved device. The screen is reset
 * when the device reports the disconnect.
 */
final class DisconnectClickListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    DisconnectClickListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissAlertDialog();
        // airConnection is the activity's saved device. The request goes through the presence
        // service held by the AirPresenceApp singleton.
        activity.airConnection.disconnectDevice(AirPresenceApp.getInstance().getPresenceService());
    }
}
