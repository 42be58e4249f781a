/*
 * Receives the screen-on and screen-off broadcasts that ScreenCapture.startCapture registers it
 * for, and only logs which one arrived. No capture state changes, and any other action is ignored.
 */
package com.huawei.airpresence.capture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.airpresenceservice.log.UiLog;

/**
 * ScreenStateReceiver
 */
final class ScreenStateReceiver extends BroadcastReceiver {
    final ScreenCapture owner;

    ScreenStateReceiver(ScreenCapture sc) {
        super();
        owner = sc;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The screen is off
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            UiLog.warn("Receive "
                    + Intent.ACTION_SCREEN_OFF + ".");
        } else {
            // The screen is on
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                UiLog.warn("Receive "
                        + Intent.ACTION_SCREEN_ON + ".");
            }

        }
    }
}
