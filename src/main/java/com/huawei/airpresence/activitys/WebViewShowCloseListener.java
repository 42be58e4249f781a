/*
 * Click listener that closes the web view screen by finishing its activity, with no other cleanup.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

final class WebViewShowCloseListener implements View
		.OnClickListener {

	final AirPresenceWebViewShowActivity activity;

    WebViewShowCloseListener(
            AirPresenceWebViewShowActivity instance) {
		activity = instance;
	}

    @Override
    public final void onClick(View view) {
		activity.finish();
	}

}
