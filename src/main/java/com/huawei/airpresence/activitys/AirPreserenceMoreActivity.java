package com.huawei.airpresence.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresence.util.LogExporter;
import com.huawei.airpresence.util.SlideAnimationUtil;
import com.huawei.airpresenceservice.log.UiLog;

/**
 * Desription: more Activity
 */

public class AirPreserenceMoreActivity extends AirPresenceBaseActivity
        implements View.OnClickListener {
    /**
     * Stays -1 when the intent is missing or has no FLAG; that value leaves both sections as the
     * layout defines them.
     */
    private int launchFlag = -1;

    private View moreTitleBack;

    private View callBackItem;

    private View aboutItem;

    private View includeCallback;

    private View includeAbout;

    private TextView versionText;

    private View openSourceLicenses;

    private View openPrivacyStatement;

    private View copyrightStateItem;

    /**
     * Set on each accepted click and read only within onClick.
     */
    private int clickedViewId;

    private Intent intent;

    private View aboutList;

    private View copyrightPage;

    private boolean onAboutList = true;

    private View aboutBackButton;

    private View copyrightBackButton;

    private View callbackBackButton;

    private View logText;

    private CheckBox errorLogCheckBox;

    View sendCallbackView;

    // onCreate
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_presence_activity_more);

        intent = getIntent();
        if (intent != null) {
            launchFlag = intent.getIntExtra("FLAG", -1);
        }

        includeAbout = findViewById(R.id.air_presence_include_about);
        aboutList = findViewById(R.id.air_presence_include_about_list);
        aboutBackButton = aboutList
                .findViewById(R.id.air_presence_about_back_btn);
        bindClickListener(aboutBackButton);

        copyrightPage = findViewById(R.id.air_presence_include_about_copyright);
        copyrightBackButton = copyrightPage
                .findViewById(R.id.air_presence_copyright_back_btn);

        bindClickListener(copyrightBackButton);

        moreTitleBack = findViewById(R.id.air_presence_more_title_back_img);
        bindClickListener(moreTitleBack);

        callBackItem = findViewById(R.id.air_presence_call_back_item);
        bindClickListener(callBackItem);

        aboutItem = findViewById(R.id.air_presence_about_item);
        bindClickListener(aboutItem);

        copyrightStateItem = findViewById(R.id.air_presence_copyrightstate);
        bindClickListener(copyrightStateItem);

        versionText = (TextView) aboutList
                .findViewById(R.id.air_presence_version);

        versionText.setText("V6. 19. 0. 04  2019-0320-1800");

        openSourceLicenses = findViewById(R.id.air_presence_open_source_licenses);
        bindClickListener(openSourceLicenses);

        openPrivacyStatement = findViewById(R.id.air_presence_open_privacystatement);
        bindClickListener(openPrivacyStatement);

        includeCallback = findViewById(R.id.air_presence_include_callback);

        sendCallbackView = findViewById(R.id.air_presence_send_callback_view);
        bindClickListener(sendCallbackView);
        
        errorLogCheckBox = (CheckBox) findViewById(R.id.air_presence_error_log);

        // The listener is attached before setChecked, so restoring the stored log switch fires it
        // whenever that changes the box's state.
        errorLogCheckBox
                .setOnCheckedChangeListener(new MoreCheckedChangeListener(this));
        boolean isLogOn = AppConfig.getInstance().isLogSwitch();
        errorLogCheckBox.setChecked(isLogOn);
        logText = findViewById(R.id.air_presence_log_text);
        bindClickListener(logText);

        callbackBackButton = findViewById(R.id.air_presence_callback_back_btn);
        bindClickListener(callbackBackButton);

        // 不同flag显示不同界面
        // 表示关于
        switch (launchFlag) {
            // Example: FLAG 2 shows only about and FLAG 1 only callback; any other value, such as
            // the default -1, changes nothing.
            case 2:
                includeCallback.setVisibility(View.GONE);
                includeAbout.setVisibility(View.VISIBLE);
                break;
            // 表示回拨
            case 1:
                includeAbout.setVisibility(View.GONE);
                includeCallback.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!onAboutList) {
            SlideAnimationUtil.slideInFromLeft(aboutList);
            SlideAnimationUtil.slideOutToRight(copyrightPage);
            onAboutList = true;
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Null views are skipped, so a missing id does not stop setup.
     */
    private void bindClickListener(final View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(final View view) {
        // A true result is treated as a repeat tap within the 300 ms gate and ignored, so a double
        // tap does not open a page twice.
        if (allowFastClick()) {
            UiLog.error("Multi clicked do nothing return");
            return;
        }
        clickedViewId = view.getId();

        switch (clickedViewId) {
            // Back from the about list closes the whole activity, not just the section.
            case R.id.air_presence_about_back_btn:
                UiLog.warn("on about view back clicked");
                finish();
                break;

            case R.id.air_presence_open_source_licenses:
                UiLog.warn("on open source licenses clicked");
                // Opens the licenses page in the shared web viewer, passing the address and title
                // as the URL and TITLE extras it reads.
                Intent licensesIntent = new Intent(
                    AirPreserenceMoreActivity.this,
                    AirPresenceWebViewShowActivity.class);

                licensesIntent.putExtra("URL",
                    getString(R.string.air_presence_open_source));

                licensesIntent
                        .putExtra("TITLE",
                            getResources()
                                    .getString(
                                        R.string.air_presence_about_open_source_licenses));

                startActivity(licensesIntent);
                overridePendingTransition(
                    R.anim.air_presence_in_from_right,
                    R.anim.air_presence_out_to_left); // 带动画的跳转
                break;

            case R.id.air_presence_open_privacystatement:
                UiLog.warn("on open PrivacyStatement clicked");
                Intent privacyIntent = new Intent(
                    AirPreserenceMoreActivity.this,
                    AirPresenceWebViewShowActivity.class);

                privacyIntent.putExtra("URL",
                    getString(R.string.air_presence_privacy_url));

                privacyIntent
                        .putExtra("TITLE",
                            getResources()
                                    .getString(
                                        R.string.air_presence_about_privacy));
                startActivity(privacyIntent);
                overridePendingTransition(
                    R.anim.air_presence_in_from_right,
                    R.anim.air_presence_out_to_left); // 带动画的跳转
                break;

            case R.id.air_presence_copyrightstate:
                UiLog.warn("on open air_presence_copyrightstate ");
                // The flag changes before the slide starts, so a back press during the animation
                // already returns to the list.
                onAboutList = false;
                SlideAnimationUtil.slideInFromRight(copyrightPage);
                SlideAnimationUtil.slideOutToLeft(aboutList);
                break;

            case R.id.air_presence_copyright_back_btn:
                UiLog.warn("on open copyrightback clicked");
                // Clear copyright page
                onAboutList = true;
                SlideAnimationUtil.slideInFromLeft(aboutList);
                SlideAnimationUtil.slideOutToRight(copyrightPage);
                break;

            default:
                break;
        }

        // A second switch over the same id; its ids differ from those in the first, so at most one
        // branch across both acts on a click.
        switch (clickedViewId) {
            case R.id.air_presence_log_text:
                UiLog.warn("on log item clicked");
                // Tapping the text row flips the box, which runs MoreCheckedChangeListener just as
                // a direct tap on the box would.
                errorLogCheckBox.setChecked(!errorLogCheckBox.isChecked());
                break;
            case R.id.air_presence_send_callback_view:
                UiLog.warn("on send callback clicked");
                UiLog.warn("send Fault Report.");
                // The report is handed to LogExporter together with this activity.
                LogExporter.getInstance().sendLogReport(this);
                break;

            case R.id.air_presence_callback_back_btn:
                UiLog.warn("on callback back clicked");
                finish();
                break;

            default:
                break;
        }
    }
}
