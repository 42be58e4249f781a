/*
 * Broadcast receiver that the application registers for locale changes. On any non-null intent it
 * removes the sticky broadcast through the owning application, calls ActivityStack's exitApp and
 * logs the action. A null intent is ignored.
 */
package com.huawei.airpresence.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.airpresence.util.ActivityStack;
import com.huawei.airpresenceservice.log.UiLog;

/**
 * 描述 local change broadcast receiver.
 */
final class LocaleChangeReceiver extends BroadcastReceiver {
    final AirPresenceApp owner;

    LocaleChangeReceiver(AirPresenceApp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (null != intent) {
            owner.removeStickyBroadcast(intent);
            ActivityStack.INSTANCE.exitApp();
            UiLog.warn("[BROADCAST_ACTION]|action = " + intent.getAction());
        }
    }
}
