/*
 * Timer task that cancels the remote view's timer, marks the long press as fired and sends key
 * code 213 in the press state; unlike KeyLongPressTask it stores no pending key.
 */
package com.huawei.airpresence.view;

import ralbelor.object.WebCtrlKeyState;

import java.util.TimerTask;

/**
 * KeyPressTask
 *
 */
final class KeyPressTask extends TimerTask {

    /**
     * KeyPressTask constructor
     */
    KeyPressTask(AirPresenceRemoteView remoteView) {
        this.remoteView = remoteView;
    }

    /**
     * run
     * @see java.lang.Runnable#run()
     */
    public final void run() {

        remoteView.cancelTimer();
        remoteView.longPressFired = true;
        remoteView.remoteController.sendRemoteKey(213, WebCtrlKeyState.WEB_CTRL_PRESS);
    }

    /**
     * AirPresenceRemoteView
     */
    final AirPresenceRemoteView remoteView;
}
