/*
 * Click listener that only dismisses the file browser's alert dialog, changing no other state, so
 * it acts as a plain close action.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

final class FileBrowserActionClickListener implements View.OnClickListener {

    final AirFileBrowserActivity activity;

    FileBrowserActionClickListener(
            AirFileBrowserActivity airFileBrowserActivity) {
        activity = airFileBrowserActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.dismissAlertDialog();
    }
}
