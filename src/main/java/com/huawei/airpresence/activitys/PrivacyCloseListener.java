/*
 * Click listener that ends the whole app through ActivityStack.INSTANCE.exitApp, whatever view was
 * clicked. The held activity is not used.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

import com.huawei.airpresence.util.ActivityStack;

/**
 * "Exit" of the dialog shown when storage permission is refused: the app cannot go on without it,
 * so it closes.
 */
final class PrivacyCloseListener implements View.OnClickListener {

    final AirPresencePrivacyStateActivity activity;

    PrivacyCloseListener(AirPresencePrivacyStateActivity airPresencePrivacyStateActivity) {
        activity = airPresencePrivacyStateActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityStack.INSTANCE.exitApp();
    }
}
