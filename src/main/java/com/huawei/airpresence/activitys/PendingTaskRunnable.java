/*
 * Runnable that hides remoteView and the soft keyboard. It touches views, so it belongs on the UI
 * thread.
 */
package com.huawei.airpresence.activitys;

/**
 * The control channel failed: closes the remote control view.
 */
final class PendingTaskRunnable implements Runnable {

    final AirPresenceMainActivity activity;

    PendingTaskRunnable(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void run() {
        activity.remoteView.hide();
        activity.hideKeyboard();
    }
}
