/*
 * Holds the settings that AlertDialogBuilder gathers and copies them into an AlertController in
 * apply. Every value starts as null, except cancelable, which starts true. The builder reads
 * cancelable, the cancel listener and the key listener back when it creates the dialog.
 */
package com.huawei.airpresence.airDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

public final class AlertParams {
    private final Context context;
    private final LayoutInflater inflater;
    private CharSequence message;
    private CharSequence title;
    private CharSequence positiveText;
    private DialogInterface.OnKeyListener keyListener;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener defaultListener;
    private boolean cancelable;

    public AlertParams(Context ctx) {
        context = ctx;
        cancelable = true;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        defaultListener = new NoOpListener();
    }

    public void setPositiveListener(DialogInterface.OnClickListener onClickListener) {
        positiveListener = onClickListener;
    }

    /**
     * Only non-null values are passed on, so the controller keeps its own state for anything that
     * was left unset.
     */
    public void apply(AlertController alertController) {
        if (title != null) {
            alertController.setTitle(title);
        }
        if (message != null) {
            alertController.setMessage(message);
        }
        if (positiveText != null) {
            // The positive text and listener go to the neutral button, the only button the
            // controller shows. A null listener leaves no click message, so a click only sends
            // message 1.
            alertController.setNeutralButton(positiveText, positiveListener, null);
        }
    }

    public void setMessage(CharSequence text) {
        message = text;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    public void setPositiveText(CharSequence text) {
        positiveText = text;
    }

    public DialogInterface.OnKeyListener getKeyListener() {
        return keyListener;
    }

    public Context getContext() {
        return context;
    }
}
