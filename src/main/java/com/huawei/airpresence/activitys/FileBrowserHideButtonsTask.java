/*
 * Runnable that makes the microphone, both volume buttons and the remote button invisible.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

final class FileBrowserHideButtonsTask implements Runnable {

    final AirFileBrowserActivity activity;

    FileBrowserHideButtonsTask(
            AirFileBrowserActivity airFileBrowserActivity) {
        activity = airFileBrowserActivity;
    }

    @Override
    public final void run() {
        // INVISIBLE keeps each button's space in the layout, unlike GONE, so nearby views do not
        // shift; each null button is skipped on its own.
        if (activity.micButton != null) {
            activity.micButton.setVisibility(View.INVISIBLE);
        }

        if (activity.volumeMinusButton != null) {
            activity.volumeMinusButton.setVisibility(View.INVISIBLE);
        }

        if (activity.volumePlusButton != null) {
            activity.volumePlusButton.setVisibility(View.INVISIBLE);
        }

        if (activity.remoteButton != null) {
            activity.remoteButton.setVisibility(View.INVISIBLE);
        }
    }
}
