package com.huawei.airpresence.activitys;

/**
 * Runnable that re-lays out the menu when run.
 */
final class FileBrowserRefreshTask implements Runnable {

    final AirFileBrowserActivity activity;

    FileBrowserRefreshTask(
            AirFileBrowserActivity airFileBrowserActivity) {
        activity = airFileBrowserActivity;
    }

    @Override
    public final void run() {
        activity.menuLayout.updateLayout();
    }
}
