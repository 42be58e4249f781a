/*
 * Touch listener that asks the activity to hide the keyboard for the touched view on every touch.
 */
package com.huawei.airpresence.activitys;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes each touch to the activity without consuming it.
 */
final class FileBrowserTouchListener implements View.OnTouchListener {

	final AirFileBrowserActivity activity;

    FileBrowserTouchListener(
            AirFileBrowserActivity airFileBrowserActivity) {
		activity = airFileBrowserActivity;
	}

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
		activity.hideKeyboard(view);
		// Returning false leaves the event unconsumed, so the view's own touch handling and its
		// click listeners still run.
		return false;
	}

}
