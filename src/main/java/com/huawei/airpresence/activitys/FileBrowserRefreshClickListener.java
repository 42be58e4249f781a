package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * Stop-sharing confirm: hides the PDF view and the menu, ends presenting and tells the device to
 * stop.
 */
final class FileBrowserRefreshClickListener implements View.OnClickListener {

    final AirFileBrowserActivity activity;

    FileBrowserRefreshClickListener(
            AirFileBrowserActivity airFileBrowserActivity) {
        activity = airFileBrowserActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.hidePdfView();
        activity.resetPresenting();
        activity.menuLayout.hide();
        activity.presenceController.stopSharePicOrDoc();
        // The dialog is dismissed last, after every step.
        activity.dismissAlertDialog();
    }
}
