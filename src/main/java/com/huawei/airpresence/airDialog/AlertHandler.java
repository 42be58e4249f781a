/*
 * Main-looper Handler bound to one dialog. A message sent from any thread runs its listener call
 * or dismissal on the main thread.
 */
package com.huawei.airpresence.airDialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs the dialog's button messages on the main thread. A button message (what -1, -2 or -3)
 * carries its DialogInterface.OnClickListener; message 1 carries the dialog to dismiss.
 */
final class AlertHandler extends Handler {
    /**
     * Weak, so a pending message does not keep the dialog alive. If the dialog was collected, the
     * listener receives null as its dialog.
     */
    private final WeakReference dialog;

    AlertHandler(DialogInterface dialogInterface) {
        super(Looper.getMainLooper());
        dialog = new WeakReference(dialogInterface);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // For button messages, obj must be a DialogInterface.OnClickListener or the cast
            // throws. The message's what is passed on as which.
            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) dialog.get(), msg.what);
                break;
            // Message 1's obj is cast to DialogInterface and dismissed directly, without using the
            // weak reference.
            case 1:
                ((DialogInterface) msg.obj).dismiss();
                break;
            // Any other what is ignored.
            default:
                break;
        }
    }
}
