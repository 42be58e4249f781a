/*
 * Fluent builder that collects a message and one button in an AlertParams, and turns them into a
 * CustomDialog in create(). Each setter returns the builder so calls can be chained.
 */
package com.huawei.airpresence.airDialog;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertDialogBuilder {
    protected final AlertParams params;

    public AlertDialogBuilder(Context context) {
        params = new AlertParams(context);
    }

    public AlertDialogBuilder setMessage(CharSequence text) {
        params.setMessage(text);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence title, DialogInterface.OnClickListener onClickListener) {
        params.setPositiveText(title);
        params.setPositiveListener(onClickListener);
        return this;
    }

    public CustomDialog create() {
        CustomDialog customDialog = new CustomDialog(params.getContext());
        // The parameters are copied into the controller before the dialog is shown, so setupView,
        // which runs in onCreate, finds them.
        params.apply(customDialog.getAlertController());
        customDialog.setCancelable(params.isCancelable());
        // Cancelable dialogs, which is the default, also close on a tap outside the window.
        if (params.isCancelable()) {
            customDialog.setCanceledOnTouchOutside(true);
        }
        customDialog.setOnCancelListener(params.getCancelListener());
        if (params.getKeyListener() != null) {
            customDialog.setOnKeyListener(params.getKeyListener());
        }
        return customDialog;
    }
}
