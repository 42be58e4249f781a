/*
 * Runnable that swaps an image view's picture for a drawable resource, which is looked up through
 * the activity's context when run, not when built.
 */
package com.huawei.airpresence.activitys;

import android.widget.ImageView;

final class BaseSetImageTask implements Runnable {

	final AirPresenceBaseActivity activity;

	final ImageView imageView;

	final int imageId;

	BaseSetImageTask(
            AirPresenceBaseActivity airPresenceBaseActivity, ImageView targetImageView,
            int drawableId) {
		activity = airPresenceBaseActivity;
		imageView = targetImageView;
		imageId = drawableId;
	}

	@Override
	public final void run() {
		// The id is resolved only here, so an id with no matching drawable makes getDrawable throw
		// at run time.
		imageView.setImageDrawable(activity.context.getResources()
				.getDrawable(imageId));
	}
}
