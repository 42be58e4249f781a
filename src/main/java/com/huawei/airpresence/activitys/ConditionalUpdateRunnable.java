/*
 * Runnable posted when a connection ends. It reads connectState when it runs, not when it is
 * posted, and resets the same way for CONNECTING, CONNECTFAILED and CONNECTSUCCESS.
 */
package com.huawei.airpresence.activitys;

/**
 * The connection ended: back to the not connected screen, unless it is there already.
 */
final class ConditionalUpdateRunnable implements Runnable {

    final AirPresenceMainActivity activity;

    ConditionalUpdateRunnable(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void run() {
        // A disconnect that comes after the screen was reset changes nothing.
        if (activity.connectState != ConnectionState.NOTCONNECT) {
            activity.resetConnectionUi();
        }
    }
}
