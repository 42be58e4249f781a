/*
 * Runnable that hides the remote view of the activity held in the static holder.
 */
package com.huawei.airpresence.activitys;

final class FileBrowserPanelUpdateTask implements Runnable {

    final AirFileBrowserActivity activity;

    FileBrowserPanelUpdateTask(
            AirFileBrowserActivity airFileBrowserActivity) {
        activity = airFileBrowserActivity;
    }

    @Override
    public final void run() {
        // This reads the holder, not the field set in the constructor, so the holder's activity
        // and its remote view must both be non-null.
        AirFileBrowserActivity.sActivityHolder.activity.remoteView.hide();
    }
}
