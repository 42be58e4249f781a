/*
 * Runnable that sets the enabled state of four file browser controls, the microphone, volume down,
 * volume up and remote buttons, to one flag given at construction.
 */
package com.huawei.airpresence.activitys;

final class FileBrowserEnableButtonsTask implements Runnable {
    final AirFileBrowserActivity activity;

    final boolean enabled;

    FileBrowserEnableButtonsTask(AirFileBrowserActivity airFileBrowserActivity, boolean enabled) {
        activity = airFileBrowserActivity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // Each button is checked for null on its own, so a missing button is skipped while the
        // rest are still updated.
        if (activity.micButton != null) {
            activity.micButton.setEnabled(enabled);
        }

        if (activity.volumeMinusButton != null) {
            activity.volumeMinusButton.setEnabled(enabled);
        }

        if (activity.volumePlusButton != null) {
            activity.volumePlusButton.setEnabled(enabled);
        }

        if (activity.remoteButton != null) {
            activity.remoteButton.setEnabled(enabled);
        }
    }
}
