/*
 * Reacts to a dialog being dismissed by calling sendNext on the MessageQueueHandler given at
 * construction, and holds no other state.
 */
package com.huawei.airpresence.util;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final MessageQueueHandler owner;
    
    DialogDismissListener(MessageQueueHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.sendNext();
    }
}
