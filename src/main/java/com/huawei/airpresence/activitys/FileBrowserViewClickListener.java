package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * Click handler that hands the clicked view to the activity.
 */
final class FileBrowserViewClickListener implements View.OnClickListener {

	final AirFileBrowserActivity activity;

    FileBrowserViewClickListener(
            AirFileBrowserActivity airFileBrowserActivity) {
		activity = airFileBrowserActivity;
	}

    @Override
    public final void onClick(View view) {
		// The activity decides what to do from the view it is given.
		activity.hideKeyboard(view);
	}

}
