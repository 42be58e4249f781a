/*
 * Click listener that starts presenting and then closes the alert dialog.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

final class FileBrowserPickClickListener implements View.OnClickListener {

    final AirFileBrowserActivity activity;

    FileBrowserPickClickListener(
            AirFileBrowserActivity airFileBrowserActivity) {
        activity = airFileBrowserActivity;
    }

    @Override
    public final void onClick(View view) {
        // Presenting is started first, so the dialog stays up until that call returns.
        activity.startPresenting();
        activity.dismissAlertDialog();
    }
}
