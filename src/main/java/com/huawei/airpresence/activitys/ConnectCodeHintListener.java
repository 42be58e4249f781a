/*
 * Dialog click listener for the hint's button. Whichever button index arrives, it calls
 * dismissConfirmDialog on the held activity.
 */
package com.huawei.airpresence.activitys;

import android.content.DialogInterface;

/**
 * Button of the connect code hint: closes the hint.
 */
final class ConnectCodeHintListener implements DialogInterface.OnClickListener {

    final AirPresenceMainActivity activity;

    ConnectCodeHintListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dismissConfirmDialog();
    }
}
