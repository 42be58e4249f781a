/*
 * ServiceConnection whose callbacks the system runs on the main thread. It writes the activity's
 * screenShareMessenger and serviceBound fields, which the activity reads to reach the service.
 */
package com.huawei.airpresence.activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

/**
 * Connection to the screen share service. While connected, the main activity sends its requests
 * through screenShareMessenger.
 */
final class MessengerServiceConnection implements ServiceConnection {

    final AirPresenceMainActivity activity;

    MessengerServiceConnection(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Each connect wraps the new binder in a fresh Messenger, replacing any earlier one.
        activity.screenShareMessenger = new Messenger(service);
        activity.serviceBound = true;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // The binding itself stays until onDestroy unbinds it; only the messenger is gone.
        activity.screenShareMessenger = null;
    }
}
