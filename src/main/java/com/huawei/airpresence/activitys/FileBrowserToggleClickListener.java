/*
 * Click listener that dismisses the file browser's alert dialog and does nothing else, the same
 * effect as the action click listener.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

final class FileBrowserToggleClickListener implements View.OnClickListener {

    final AirFileBrowserActivity activity;

    FileBrowserToggleClickListener(
            AirFileBrowserActivity airFileBrowserActivity) {
        activity = airFileBrowserActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.dismissAlertDialog();
    }
}
