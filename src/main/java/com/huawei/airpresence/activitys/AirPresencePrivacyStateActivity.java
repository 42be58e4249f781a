/*
 * First-run screen that shows the privacy statement in a WebView and moves on only once storage
 * write access is granted. The check box swaps the action button's background. Tapping the button
 * either requests both storage permissions or, if write access is already granted, records that
 * the first install is done and opens the main screen. onRequestPermissionsResult does the same on
 * a grant and otherwise shows a dialog whose single button exits. The back key is swallowed, so
 * the screen is left only through these paths.
 */
package com.huawei.airpresence.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.airDialog.MessageDialog;
import com.huawei.airpresence.app.AppManager;

public class AirPresencePrivacyStateActivity extends AirPresenceBaseActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private WebView webView;

    private CheckBox checkBox;

    /**
     * Changed only through the UI-thread task posted by onCheckedChanged.
     */
    TextView actionButton;

    View progressView;

    private MessageDialog permissionDialog;

    /**
     * 保存标志位
     */
    private void saveFirstInstallFlag() {
        SharedPreferences sharedFlag =
            this.getSharedPreferences("firstInstallApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor ped = sharedFlag.edit();
        ped.putBoolean("firstInstall", false);
        // commit writes synchronously, so the flag is stored before the main screen starts.
        ped.commit();
    }

    /**
     * 进入主页面
     */
    private void enterMainActivity() {
        AppManager.getInstance().updating = true;
        Intent myIntent = new Intent(this, AirPresenceMainActivity.class);
        startActivity(myIntent);
        finish();
        // Requested after finish, whose base version already asks for the back slide, so this
        // forward right-to-left slide is the last one requested.
        overridePendingTransition(R.anim.air_presence_in_from_right,
            R.anim.air_presence_out_to_left);
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView,
        final boolean isChecked) {
        int changeId;
        // Checked picks the normal drawable and unchecked the disabled one; the drawable and the
        // checked state both go to the UI-thread task.
        if (isChecked) {
            changeId = R.drawable.air_presence_privacy_statement_btn;
        }
        else {
            changeId = R.drawable.air_presence_privacy_statement_btn_disable;
        }

        if (actionButton != null) {
            runOnUiThread(new BackgroundUpdateRunnable(this, actionButton,
                changeId, isChecked));
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.air_presence_privacy_statement_btn:
                // Only write access is checked, but the request asks for write and read together
                // under request code 1.
                if (! (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    ActivityCompat
                        .requestPermissions(
                            this,
                            new String[] {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE },
                            1);

                }
                else {
                    saveFirstInstallFlag();

                    enterMainActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_presence_privacy_state_activity);
        webView =
            (WebView) findViewById(R.id.air_presence_privacy_statement_webview);
        // JavaScript, file access and password saving are turned off; PrivacyStateWebViewClient
        // receives the page events.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setWebViewClient(new PrivacyStateWebViewClient(this));

        // The address comes from the same string resource the more screen uses for its privacy
        // entry.
        webView.loadUrl(getString(R.string.air_presence_privacy_url));
        checkBox =
            (CheckBox) findViewById(R.id.air_presence_privacy_statement_check_box);
        checkBox.setOnCheckedChangeListener(this);

        actionButton =
            (TextView) findViewById(R.id.air_presence_privacy_statement_btn);
        progressView = findViewById(R.id.air_presence_privacy_progress);

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back, so this screen cannot be left with the back key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
        final String[] permissions, final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 matches the request made in onClick. An empty grantResults, as from an
            // interrupted request, does nothing.
            case 1:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        saveFirstInstallFlag();
                        enterMainActivity();
                    }
                    else {
                        String buttonText =
                            this.getString(R.string.permission_exit_btn);
                        String message =
                            this.getString(R.string.no_permission_exit);

                        PrivacyCloseListener clickListener =
                            new PrivacyCloseListener(this);
                        // dismissAllDialogs closes only the base progress and alert dialogs; this
                        // dialog is separate and reused, and is dismissed first if already
                        // showing.
                        dismissAllDialogs();
                        if (permissionDialog == null) {
                            permissionDialog = new MessageDialog(this);
                            permissionDialog.setCancelable(false);
                        }
                        else {
                            if (permissionDialog.isShowing()) {
                                permissionDialog.dismiss();
                            }
                        }
                        permissionDialog.setMessage(message);
                        // Only the neutral button is set, so its exit listener is the single way
                        // out of the dialog.
                        permissionDialog.setButtons(null, null, buttonText);
                        permissionDialog.setNeutral(clickListener);

                        if (!permissionDialog.isShowing() && !isFinishing()) {
                            permissionDialog.show();
                        }
                    }
                    // Write storage, the first entry, decides: the main screen opens once.
                    break;
                }
                break;
            default:
                break;
        }
    }
}
