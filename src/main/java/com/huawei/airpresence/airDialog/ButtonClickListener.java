/*
 * Handles clicks that AlertController routes here. On the neutral button it sends a copy of the
 * stored neutral message, if there is one. Every click then queues message 1 with the dialog.
 * Sending a copy leaves the stored message intact for the next click.
 */
package com.huawei.airpresence.airDialog;

import android.os.Message;
import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    final AlertController controller;

    ButtonClickListener(AlertController alertController) {
        controller = alertController;
    }

    @Override
    public void onClick(View view) {
        Message message = null;
        if (view == controller.neutralButton && controller.neutralMessage != null) {
            message = Message.obtain(controller.neutralMessage);
        }

        if (message != null) {
            message.sendToTarget();
        }
        // message 1 asks the handler to dismiss the dialog
        Message msg = controller.handler.obtainMessage(1,
                controller.dialogInterface);
        msg.sendToTarget();
    }
}
