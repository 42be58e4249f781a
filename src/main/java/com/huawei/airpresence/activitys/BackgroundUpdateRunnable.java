/*
 * Runnable carrying a button, a drawable id and the box's state. It touches views, so it belongs
 * on the UI thread.
 */
package com.huawei.airpresence.activitys;

import android.widget.TextView;

/**
 * Follows the privacy checkbox: gives the accept button its background, and lets it accept only
 * while the box is ticked.
 */
final class BackgroundUpdateRunnable implements Runnable {

    final AirPresencePrivacyStateActivity activity;

    final TextView button;

    final int drawableId;

    final boolean checked;

    BackgroundUpdateRunnable(AirPresencePrivacyStateActivity airPresencePrivacyStateActivity,
            TextView actionButton, int backgroundId, boolean isChecked) {
        activity = airPresencePrivacyStateActivity;
        button = actionButton;
        drawableId = backgroundId;
        checked = isChecked;
    }

    @Override
    public final void run() {
        button.setBackgroundResource(drawableId);
        // Null clears a listener set by an earlier run, so unticking after ticking leaves the
        // button inert again.
        button.setOnClickListener(checked ? activity : null);
    }
}
