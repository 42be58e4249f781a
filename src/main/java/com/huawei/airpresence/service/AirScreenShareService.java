/*
 * Brings the app to the front when a bound client asks. onBind hands out a Messenger whose handler
 * runs on the main thread, and a message with what 1 starts AirTmpActivity in a new task.
 */
package com.huawei.airpresence.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.huawei.airpresence.activitys.AirTmpActivity;
import com.huawei.airpresenceservice.log.UiLog;

/**
 * Service that the main screen binds while it runs. Its Messenger takes message 1, sent when a
 * screen share stops, and brings the app back to the front through AirTmpActivity.
 */
public class AirScreenShareService extends Service implements Handler.Callback {

    /**
     * The main looper makes handleMessage and startActivity run on the main thread, whatever
     * thread the client sends from.
     */
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler pass any other message on to its own handleMessage.
        if (msg.what != 1) {
            return false;
        }
        UiLog.debug("move AirPresence to front.");
        // A service has no task of its own, so the activity needs a new one.
        Intent intent = new Intent(this, AirTmpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return true;
    }
}
