/*
 * Runnable that sets a text view's text and places a drawable above it, spaced by a padding from
 * the dimension resources; every resource lookup happens when it runs.
 */
package com.huawei.airpresence.activitys;

import android.widget.TextView;

import com.huawei.airpresence.R;

final class BaseSetTextDrawableTask implements Runnable {

	final AirPresenceBaseActivity activity;

	final TextView view;

	final String textStr;

	final int imageId;

	BaseSetTextDrawableTask(
            AirPresenceBaseActivity airPresenceBaseActivity, TextView textView,
            String str, int drawableId) {
		activity = airPresenceBaseActivity;
		view = textView;
		textStr = str;
		imageId = drawableId;
	}

	@Override
	public final void run() {
		view.setText(textStr);
        // getDimensionPixelOffset truncates the dimension to a whole number of pixels.
        view.setCompoundDrawablePadding(activity.getResources().getDimensionPixelOffset(R.dimen.
                air_presence_device_connection_drawable_padding));
		// The relative slots are start, top, end and bottom, so only the top slot gets the icon,
		// sized to its intrinsic bounds, and the other three are cleared.
		view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, activity.context.getResources()
                .getDrawable(imageId), null, null);
	}
}
