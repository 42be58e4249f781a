/*
 * Key handler for the input dialog's edit field. Enter sends the whole trimmed text through
 * AppManager's session and clears the field, unless it exceeds 192 characters, in which case a
 * toast is shown and the text kept. Delete on an empty field is forwarded to the remote as key
 * code 67, throttled to one send per 200 ms. Returning false for other keys lets the EditText
 * handle typing normally.
 */
package com.huawei.airpresence.airDialog;

import ralbelor.object.WebCtrlKeyState;

import android.view.KeyEvent;
import android.view.View;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.util.ToastHelper;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.airpresenceservice.util.StringUtils;

import java.util.Calendar;

final class KeyListener implements View.OnKeyListener {
    final AirInputDialogFragment fragment;

    KeyListener(AirInputDialogFragment inputDialogFragment) {
        this.fragment = inputDialogFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode,
            KeyEvent event) {
        UiLog.warn("event.getAction(): " + event.getAction());
        // Enter is always consumed, on both down and up, so the EditText never inserts a newline.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                String text = this.fragment.editText.getText()
                        .toString().trim();
                // Same 192-character limit as the confirm button: 193 characters after trimming
                // shows the toast and nothing is sent.
                if (text.length() > 192) {
                    if (this.fragment.toastHelper == null) {
                        this.fragment.toastHelper = new ToastHelper(
                                this.fragment.context);
                    }
                    this.fragment.toastHelper.setText(
                            this.fragment.context.getString(
                                    R.string.air_presence_input_num_max_hint));
                    this.fragment.toastHelper.showToast();
                    return true;
                } else {
                    AppManager.getInstance().session.sendString(text);
                    // Cleared after sending so the next Enter sends only new text.
                    this.fragment.editText.setText("");
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Delete with text present is left to the EditText; only an empty or
                // whitespace-only field forwards it.
                if (StringUtils.isEmpty(this.fragment.editText
                        .getText().toString().trim())) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // A press under 200 ms after the last forwarded one is not sent: with the last
                    // send at 900 and this press at 1000 the gap is 100; lastKeyTime changes only
                    // when a key is actually sent.
                    if ((currentTime - this.fragment.lastKeyTime > 0L)
                            && (currentTime - this.fragment.lastKeyTime < 200L)) {
                        return false;
                    }
                    this.fragment.lastKeyTime = currentTime;
                    AppManager.getInstance().session.sendRemoteKey( // key code
                            67,
                            WebCtrlKeyState.WEB_CTRL_PRESS);
                }
            }
        }
        // Also reached after forwarding Delete, so the EditText still receives that key.
        return false;
    }
}
