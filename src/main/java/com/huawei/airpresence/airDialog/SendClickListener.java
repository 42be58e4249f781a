/*
 * Click handler for the input dialog's confirm button: it sends the trimmed text through
 * AppManager's session and clears the field, or shows a toast and keeps the text when it is over
 * 192 characters.
 */
package com.huawei.airpresence.airDialog;

import android.view.View;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.util.ToastHelper;

final class SendClickListener implements View.OnClickListener {
    final AirInputDialogFragment fragment;

    SendClickListener(AirInputDialogFragment inputDialogFragment) {
        this.fragment = inputDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        String text = this.fragment.editText.getText().toString().trim();
        // Length is counted after trimming, so surrounding spaces do not count; 192 characters are
        // sent and 193 refused.
        if (text.length() > 192) {
            // The toast helper is built once from the fragment's context and reused for later
            // refusals.
            if (this.fragment.toastHelper == null) {
                this.fragment.toastHelper = new ToastHelper(
                        this.fragment.context);
            }
            this.fragment.toastHelper
                    .setText(this.fragment.context.getString(
                            R.string.air_presence_input_num_max_hint));
            this.fragment.toastHelper.showToast();
            return;
        }
        AppManager.getInstance().session.sendString(text);
        // Cleared after sending so the next send carries only new text.
        this.fragment.editText.setText("");
    }
}
