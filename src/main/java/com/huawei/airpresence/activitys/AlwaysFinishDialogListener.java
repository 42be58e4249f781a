/*
 * Click listener for the warning's button. Each click starts the system developer settings action
 * from the held activity, whatever view was clicked. It does not dismiss anything itself.
 */
package com.huawei.airpresence.activitys;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Button of the "don't keep activities is on" warning: opens the developer options, where the
 * user can turn it off. Leaving the screen closes the warning with it.
 */
final class AlwaysFinishDialogListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    AlwaysFinishDialogListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }
}
