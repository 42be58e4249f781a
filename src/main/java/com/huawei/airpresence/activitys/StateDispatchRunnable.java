/*
 * Runnable that, when run, only forwards to the activity's static showPassTimeout.
 */
package com.huawei.airpresence.activitys;

/**
 * Auth results 3 and 23 (the password has timed out): asks whether to try again.
 */
final class StateDispatchRunnable implements Runnable {

    final AirPresenceMainActivity activity;

    StateDispatchRunnable(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void run() {
        AirPresenceMainActivity.showPassTimeout(activity);
    }
}
