/*
 * Web view client that hides the privacy screen's progress view once a page finishes loading.
 */
package com.huawei.airpresence.activitys;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PrivacyStateWebViewClient extends WebViewClient {
    final AirPresencePrivacyStateActivity activity;

    PrivacyStateWebViewClient(AirPresencePrivacyStateActivity airPresencePrivacyStateActivity) {
        activity = airPresencePrivacyStateActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String urlFinish) {
        // This runs for every finished page, and nothing here shows the progress view again, so it
        // stays hidden after the first load.
        activity.progressView.setVisibility(View.GONE);
        super.onPageFinished(webView, urlFinish);
    }
}
