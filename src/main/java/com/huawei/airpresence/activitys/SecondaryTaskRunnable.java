/*
 * Runnable that leaves camera control through exitCamControl and hides the keyboard. It touches
 * views, so it belongs on the UI thread.
 */
package com.huawei.airpresence.activitys;

/**
 * The control channel failed: closes the camera control view.
 */
final class SecondaryTaskRunnable implements Runnable {

    final AirPresenceMainActivity activity;

    SecondaryTaskRunnable(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void run() {
        activity.cameraControlView.exitCamControl();
        activity.hideKeyboard();
    }
}
