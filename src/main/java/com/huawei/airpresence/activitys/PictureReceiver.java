/*
 * Broadcast receiver for the file browser: a picRec action reloads the image groups, and any
 * non-null intent then updates the no-photos view.
 */
package com.huawei.airpresence.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.airpresenceservice.log.UiLog;

final class PictureReceiver extends BroadcastReceiver {

    final AirFileBrowserActivity activity;

    PictureReceiver(
            AirFileBrowserActivity airFileBrowserActivity) {
        activity = airFileBrowserActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is logged and ignored without touching any view.
        if (intent == null) {
            UiLog.verbose("the intent is null.");
            return;
        }

        String action = intent.getAction();
        UiLog.warn("on Receive pictureRec " + action);
        // Other actions skip the reload but still update the no-photos view below.
        if (null != action && "picRec".equals(action)) {
            activity.loadImageGroups();
        }

        activity.updateNoPhotosView();
    }
}
