/*
 * Timer task run when a key has been held long enough: it cancels the remote view's timer, flags
 * that the long press fired, sends the key to the remote controller in the continuous-press state,
 * and then stores the key code as pending on the view.
 */
package com.huawei.airpresence.view;

import ralbelor.object.WebCtrlKeyState;

import com.huawei.airpresenceservice.log.UiLog;

import java.util.TimerTask;

/**
 * KeyLongPressTask
 *
 */
final class KeyLongPressTask extends TimerTask {

    /**
     * KeyLongPressTask constructor
     * @param airPresenceRemoteView
     * @param keyCode
     */
    KeyLongPressTask(AirPresenceRemoteView airPresenceRemoteView, int keyCode) {
        remoteView = airPresenceRemoteView;
        this.keyCode = keyCode;
    }

    /**
     * run
     * @see java.lang.Runnable#run()
     */
    public final void run() {

        remoteView.cancelTimer();
        remoteView.longPressFired = true;
        UiLog.warn(" send conpress");

        remoteView.remoteController.sendRemoteKey(keyCode, WebCtrlKeyState.WEB_CTRL_CONPRESS);

        remoteView.pendingKeyCode = keyCode;
    }

    /**
     * AirPresenceRemoteView
     */
    final AirPresenceRemoteView remoteView;

    /**
     * int
     */
    final int keyCode;

}
