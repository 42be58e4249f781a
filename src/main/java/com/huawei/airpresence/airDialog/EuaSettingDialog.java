/*
 * A dialog that takes an address and port, checks the port and hands both to an EuaCallback.
 * initViews runs from the constructor and again on every show: it fills the fields from AppConfig,
 * hides the buttons while AppManager reports paused, and posts DelayedRevealTask to restore them
 * after ten seconds. Saving either dismisses or, when the callback returns true, stays open with a
 * configuring tip; showResult then reports the outcome and on success dismisses through a
 * two-second timer. tipLayout and buttonLayout are package-visible so DelayedRevealTask can toggle
 * them.
 */
package com.huawei.airpresence.airDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresenceservice.log.UiLog;

import java.util.Timer;

/**
 * Dialog for entering the Eua address and port. Values are reloaded from AppConfig on every
 * show and passed to EuaCallback on save.
 */
public final class EuaSettingDialog extends Dialog
        implements DialogInterface, View.OnClickListener {

    LinearLayout tipLayout;
        
    private Context context;

    private TextView titleView;

    private TextView tipView;

    private EditText ipEdit;

    private EditText portEdit;

    private Button cancelButton;

    private Button saveButton;

    /**
     * Holds the pending auto-dismiss after a successful result; dismiss cancels and clears it.
     */
    private Timer timer;
    
    LinearLayout buttonLayout;

    /**
     * Must be set before Save is pressed, since onClick calls it directly.
     */
    private EuaCallback callback = null;


    private View contentView;

    public EuaSettingDialog(Context context) {
        super(context, R.style.DialogTranslucent);
        this.context = context;
        this.contentView = LayoutInflater.from(context)
                .inflate(R.layout.air_presence_more_eua_setting_layout, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(this.contentView);
        initViews();
    }

    /**
     * 显示错误提示信息.
     *@param errorSort
     *            int: 错误类型 
     */
    private void showPortError(int errorSort) {
        this.tipLayout.setVisibility(View.VISIBLE);
        // 1 selects the empty-port message and 2 the invalid-port message; any other value keeps
        // the previous tip text.
        if (errorSort == 1) {
            this.tipView.setText(R.string.air_presence_eua_setting_port_input_null);
        } else if (errorSort == 2) {
            this.tipView.setText(R.string.air_presence_eua_setting_port_input_invalid);
        }
    }

    private void bindClick(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    private void initViews() {
        this.titleView = ((TextView) this.contentView
                .findViewById(R.id.air_presence_callback_title));
        this.ipEdit = ((EditText) this.contentView.findViewById(
                R.id.air_presence_ip_address_et));
        this.portEdit = ((EditText) this.contentView.findViewById(
                R.id.air_presence_port_et));
        this.saveButton = ((Button) this.contentView.findViewById(
                R.id.air_presence_eua_save_bt));
        this.cancelButton = ((Button) this.contentView.findViewById(
                R.id.air_presence_eua_cancel_bt));
        this.tipLayout = ((LinearLayout) this.contentView
                .findViewById(R.id.air_presence_tip_layout));
        this.tipView = ((TextView) this.contentView.findViewById(
                R.id.air_presence_tip_tv));
        this.buttonLayout = ((LinearLayout) this.contentView
                .findViewById(R.id.btn_layout));
        bindClick(this.saveButton);
        bindClick(this.cancelButton);

        // An empty stored address shows the setup tip and clears the field; otherwise the tip is
        // hidden and the saved address loaded.
        if ("".equals(AppConfig.getInstance().getEuaAddress())) {
            this.tipView.setText(this.context
                    .getString(R.string.air_presence_eua_setting_tip));
            this.tipLayout.setVisibility(View.VISIBLE);
            this.ipEdit.setText("");
        } else {
            this.tipLayout.setVisibility(View.GONE);
            this.ipEdit.setText(AppConfig.getInstance().getEuaAddress());
        }

        // While paused, the buttons are hidden and the configuring tip replaces whatever tip was
        // set above.
        if (AppManager.getInstance().paused) {
            this.buttonLayout.setVisibility(View.GONE);
            this.tipLayout.setVisibility(View.VISIBLE);
            this.tipView.setText(this.context.
                    getString(R.string.air_presence_eua_is_configing));
        }
        
    
        // -1 is the stored value for no port and shows as an empty field; any other port is shown
        // as decimal text.
        if (-1 == AppConfig.getInstance().getEuaPort()) {
            this.portEdit.setText("");
        } else {
            this.portEdit.setText(AppConfig.getInstance().getEuaPort() + "");
        }
        this.ipEdit.setSelection(this.ipEdit.getText().length());
        this.portEdit.setSelection(this.portEdit.getText().length());
        // Posted by every initViews call, at construction and on each show; the task acts only
        // while the buttons are hidden.
        new Handler().postDelayed(new DelayedRevealTask(this), 10000L);
    }

    private String getIp() {
        return this.ipEdit.getText().toString().trim();
    }

    private String getPort() {
        return this.portEdit.getText().toString().trim();
    }

    /**
     * Same view change as DelayedRevealTask but leaves AppManager's paused flag untouched.
     */
    public final void restoreButtons() {
        this.buttonLayout.setVisibility(View.VISIBLE);
        this.tipLayout.setVisibility(View.GONE);
    }

    public final void setCallback(EuaCallback callback) {
        this.callback = callback;
    }

    public final void showTip(String tip) {
        this.tipLayout.setVisibility(View.VISIBLE);
        this.tipView.setText(tip);
    }

    /**
     * 显示结果.
     *@param resultSort
     *            boolean
     */
    public final void showResult(boolean resultSort) {
        this.tipLayout.setVisibility(View.VISIBLE);
        // Success shows its text and schedules dismissal after 2000 ms on a timer thread; failure
        // only shows the error text and leaves the dialog open.
        if (resultSort) {
            this.tipView.setText(this.context
                    .getString(R.string.air_presence_eua_set_success_desc));
            this.timer = new Timer();
            DismissTimerTask task = new DismissTimerTask(this);
            this.timer.schedule(task, 2000L);
        } else {
            this.tipView.setText(this.context
                    .getString(R.string.air_presence_eua_set_error_desc));
        }
    }

    @Override
    public final void dismiss() {
        // Cancelling here stops a pending auto-dismiss from firing after the dialog has already
        // closed another way.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        super.dismiss();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        boolean isValidEuaPort = true;
        if (id == R.id.air_presence_eua_save_bt) {
            String ipAddress = getIp();
            String portNumber = getPort();
            // A non-empty port must be ASCII digits only, at most five characters, and from 1 to
            // 65534: 8080 passes, 0 and 65535 fail, "8o80" fails in the digit scan; the length
            // test comes before parseInt so "123456" is rejected without parsing.
            if (!"".equals(portNumber)) {
                for (char inputStrOne : portNumber.toCharArray()) {
                    if ((inputStrOne < '0') || (inputStrOne > '9')) {
                        UiLog.warn("the port is invalid.");
                        showPortError(2);
                        isValidEuaPort = false;
                        break;
                    }
                }
                if (isValidEuaPort && (portNumber.length() > 5
                        || (Integer.parseInt(portNumber) >= 65535) || (Integer.parseInt(portNumber) <= 0))) {
                    UiLog.warn("the port is invalid.");
                    showPortError(2);
                    isValidEuaPort = false;
                }
            } else if (!"".equals(portNumber) || !"".equals(ipAddress)) {
                UiLog.warn("the port is null.");
                showPortError(1);
                isValidEuaPort = false;
            }
            if (isValidEuaPort) {
                // Both fields empty lands here: the callback gets port -1 and the dialog closes
                // whatever it returns.
                if ("".equals(getPort())) {
                    this.callback.submitEua(getIp(), -1);
                    dismiss();
                    return;
                }
                // true keeps the dialog open with the configuring tip; false closes it at once.
                if (this.callback.submitEua(getIp(), Integer.parseInt(getPort()))) {
                    this.tipLayout.setVisibility(View.VISIBLE);
                    this.tipView.setText(this.context.
                            getString(R.string.air_presence_eua_is_configing));
                } else {
                    dismiss();
                }
            }
        } else if (id == R.id.air_presence_eua_cancel_bt) {
            dismiss();
        }
    }

    @Override
    public final void show() {
        // Fields are reloaded before each showing, so unsaved edits from an earlier showing are
        // replaced by the stored values.
        initViews();
        super.show();
    }
}
