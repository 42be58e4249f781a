/*
 * Runnable for the file browser that undoes presenting in the UI only, in four steps on the
 * activity and its menuLayout. It touches views, so it belongs on the UI thread.
 */
package com.huawei.airpresence.activitys;

/**
 * Ends presenting after a share failed or the device stopped it: the preview closes, the list is
 * back and no dialog is left open. The device needs no stop request here.
 */
final class FileBrowserRefreshRunnable implements Runnable {

    final AirFileBrowserActivity activity;

    FileBrowserRefreshRunnable(AirFileBrowserActivity airFileBrowserActivity) {
        activity = airFileBrowserActivity;
    }

    @Override
    public final void run() {
        activity.hidePdfView();
        activity.resetPresenting();
        activity.menuLayout.hide();
        activity.dismissAlertDialog();
    }
}
