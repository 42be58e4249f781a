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

        // A one-character backspace from the input method becomes a key down then a key up for
        // KEYCODE_DEL, so it arrives as a delete key. The up event is sent only if the down
        // succeeded.
        if (beforeLength == 1 && afterLength == 0) {
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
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
    public final boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    /**
     * AirRemoteEditView
     */
    final AirRemoteEditView editView;
}
