/*
 * Click listener that closes the dialog first. It then opens the settings through the activity's
 * static openOverlaySettings, using the context given at construction.
 */
package com.huawei.airpresence.activitys;

import android.content.Context;
import android.view.View;

import com.huawei.airpresenceservice.log.UiLog;

/**
 * OK of the "allow the floating window" dialog: closes it and opens the overlay permission
 * settings of this app.
 */
final class OverlayPermissionConfirmListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    final Context context;

    OverlayPermissionConfirmListener(AirPresenceMainActivity airPresenceMainActivity, Context ctx) {
        activity = airPresenceMainActivity;
        context = ctx;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissAlertDialog();
        try {
            AirPresenceMainActivity.openOverlaySettings(context);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            // Either reflection exception is only logged. The click ends with the dialog already
            // closed and no settings shown.
            UiLog.verbose("open overlay settings failed");
        }
    }
}
