/*
 * Generic page viewer: it reads a URL and a title from the launching intent's URL and TITLE
 * extras, shows the title in the bar and loads the page in a WebView with JavaScript, file access
 * and password saving turned off.
 */
package com.huawei.airpresence.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.airpresenceservice.util.StringUtils;

/**
 * Description: webview show Activity
 */

public class AirPresenceWebViewShowActivity extends AirPresenceBaseActivity {

    private View backButton;

    private String title;

    private String url;

    private TextView titleView;

    private WebView webView;

    private Intent intent;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        if (intent != null) {
            // Both stay null if the intent lacks them, and a null title leaves the bar empty.
            url = intent.getStringExtra("URL");
            title = intent.getStringExtra("TITLE");
        }

        setContentView(R.layout.air_presence_webview_layout);
        titleView = (TextView) findViewById(R.id.air_presence_webview_title_txt);
        titleView.setText(title);

        backButton = (View) findViewById(R.id.air_presence_about_back_btn);
        backButton.setOnClickListener(new WebViewShowCloseListener(this));

        webView = (WebView) findViewById(R.id.air_presence_webview_id);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setSavePassword(false);
        // When StringUtils reports the URL empty nothing is loaded and the page stays blank; the
        // back button set up above still works.
        if (StringUtils.isEmpty(url)) {
            UiLog.verbose("url is Empty.");
            return;
        }
        else {
            webView.loadUrl(url);
        }
    }

}
