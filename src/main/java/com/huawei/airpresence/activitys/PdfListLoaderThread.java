/*
 * Named worker thread. It queries ".pdf" files through the activity and stores the result in the
 * AirPresenceApp singleton. Only then does it call the file browser's static refreshView, so the
 * refresh sees the new list.
 */
package com.huawei.airpresence.activitys;

import com.huawei.airpresence.app.AirPresenceApp;

/**
 * Looks up the PDF files off the UI thread, hands them to the app and refreshes the file browser
 * if it is open.
 */
final class PdfListLoaderThread extends Thread {

    final AirPresenceMainActivity activity;

    PdfListLoaderThread(AirPresenceMainActivity airPresenceMainActivity, String name) {
        super(name);
        activity = airPresenceMainActivity;
    }

    @Override
    public final void run() {
        AirPresenceApp.getInstance().updateSelectedItems(activity.queryFiles(".pdf"));
        AirFileBrowserActivity.refreshView();
    }
}
