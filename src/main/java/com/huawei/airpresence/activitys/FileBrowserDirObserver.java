/*
 * Watches one directory for files created or deleted in it and, on each such event, posts the
 * activity itself as a Runnable to the activity's handler.
 */
package com.huawei.airpresence.activitys;

import android.os.FileObserver;

final class FileBrowserDirObserver extends FileObserver {

    final AirFileBrowserActivity activity;

    FileBrowserDirObserver(
            AirFileBrowserActivity airFileBrowserActivity, String path) {
        super(path, FileObserver.CREATE | FileObserver.DELETE);
        activity = airFileBrowserActivity;
    }

    @Override
    public final void onEvent(int event, String path) {
        // onEvent runs on a background thread, so work goes through the handler; events that
        // arrive before the handler exists are dropped.
        if (activity.handler == null) {
            return;
        }

        activity.handler.post(activity);
    }
}
