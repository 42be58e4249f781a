package com.huawei.airpresence.activitys;

import android.view.View;

/**
 * Click handler that hands the clicked view to the activity. The byte constructor argument is
 * ignored.
 */
final class FileBrowserViewClickListener implements View.OnClickListener {

	final AirFileBrowserActivity activity;

    private FileBrowserViewClickListener(
            AirFileBrowserActivity airFileBrowserActivity) {
		activity = airFileBrowserActivity;
	}

    FileBrowserViewClickListener(
            AirFileBrowserActivity airFileBrowserActivity, byte unused) {
		this(airFileBrowserActivity);
	}

    @Override
    public final void onClick(View view) {
		// The activity decides what to do from the view it is given.
		activity.hideKeyboard(view);
	}

}
