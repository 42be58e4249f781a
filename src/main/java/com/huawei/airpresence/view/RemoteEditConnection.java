package com.huawei.airpresence.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * RemoteEditConnection
 *
 */
final class RemoteEditConnection extends InputConnectionWrapper {

    /**
     * RemoteEditConnection constructor
     * @param airRemoteEditView
     * @param inputConnection
     */
    public RemoteEditConnection(AirRemoteEditView airRemoteEditView, InputConnection inputConnection) {
        // true makes the wrapper mutable, so its target connection can be replaced later.
        super(inputConnection, true);
        editView = airRemoteEditView;
    }

    /**
     * deleteSurroundingText
     * @see android.view.inputmethod.InputConnectionWrapper#deleteSurroundingText(int, int)
     */
    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {

        // A one-character backspace from the input method becomes a key down (action 0) then a key
        // up (action 1) for KEYCODE_DEL (67), so it arrives as a delete key. The up event is sent
        // only if the down succeeded.
        if (beforeLength == 1 && afterLength == 0) {
            return sendKeyEvent(new KeyEvent(0, 67)) && sendKeyEvent(new KeyEvent(1, 67));
        } else {
            // All other delete lengths pass through to the wrapped connection unchanged.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /**
     * sendKeyEvent
     * @see android.view.inputmethod.InputConnectionWrapper#sendKeyEvent(android.view.KeyEvent)
     */
    @Override
    public final boolean sendKeyEvent(KeyEvent keyevent) {
        return super.sendKeyEvent(keyevent);
    }

    /**
     * AirRemoteEditView
     */
    final AirRemoteEditView editView;
}
