/*
 * Timer task that sends one key code as a press through its PresenceSession on every run;
 * startSendClickEvent repeats it until stopSendClickEvent.
 */
package com.huawei.airpresenceservice.session;

import ralbelor.object.WebCtrlKeyState;

import java.util.TimerTask;

/**
 * 长按按键任务
 */
final class KeyRepeatTask extends TimerTask {
    private final int keyCode;

    final PresenceSession session;

    KeyRepeatTask(PresenceSession session, int keyCode) {
        this.session = session;
        this.keyCode = keyCode;
    }

    @Override
    public final void run() {
        session.sendRemoteKey(keyCode, WebCtrlKeyState.WEB_CTRL_PRESS);
    }
}
