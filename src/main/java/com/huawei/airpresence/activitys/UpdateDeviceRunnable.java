/*
 * Runnable in two steps: resetConnectionUi first, then cancelTimers. Unlike
 * ConditionalUpdateRunnable, it resets whatever the current connectState is.
 */
package com.huawei.airpresence.activitys;

/**
 * The device disconnected: back to the not connected screen, with the lock countdown stopped.
 */
final class UpdateDeviceRunnable implements Runnable {

    final AirPresenceMainActivity activity;

    UpdateDeviceRunnable(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void run() {
        activity.resetConnectionUi();
        activity.cancelTimers();
    }
}
