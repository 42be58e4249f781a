/*
 * Key listener shared by the connect code and call number fields. It tells them apart by comparing
 * the view with connectCodeEdit by identity.
 */
package com.huawei.airpresence.activitys;

import android.view.KeyEvent;
import android.view.View;

import com.huawei.airpresence.R;

/**
 * Enter in the connect code field connects like the connect button; Enter in the call number
 * field places the call. Both hide the keyboard. Other keys are left to the field.
 */
final class EnterKeyListener implements View.OnKeyListener {

    final AirPresenceMainActivity activity;

    EnterKeyListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false for every other key lets the field handle normal typing.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Both the down and the up event are consumed, and the action runs once, on the up.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            activity.hideKeyboard();
            if (view == activity.connectCodeEdit) {
                // Clicking the connect image from code runs that image's own listener, so Enter
                // and a tap share one connect path.
                activity.findViewById(R.id.air_presence_connectcode_img_stable).performClick();
            } else {
                activity.confirmCall();
            }
        }
        // Consuming Enter's down event as well keeps the field's own Enter handling from running.
        return true;
    }
}
