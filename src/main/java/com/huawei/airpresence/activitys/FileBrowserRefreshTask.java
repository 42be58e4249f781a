package com.huawei.airpresence.activitys;

/**
 * Runnable that hides the menu when run: the menu has been left alone for its dismiss delay.
 */
final class FileBrowserRefreshTask implements Runnable {

    final AirFileBrowserActivity activity;

    FileBrowserRefreshTask(
            AirFileBrowserActivity airFileBrowserActivity) {
        activity = airFileBrowserActivity;
    }

    @Override
    public final void run() {
        activity.menuLayout.hide();
    }
}
