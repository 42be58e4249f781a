package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * Refresh action: hides the PDF view, reloads the file list and resets the presence state.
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
        activity.menuLayout.updateLayout();
        // The reset comes before the update, so the update starts from a fresh state.
        activity.presenceController.resetState();
        activity.presenceController.updateState();
        // The menu is dismissed last, after every refresh step.
        activity.dismissAlertDialog();
    }
}
