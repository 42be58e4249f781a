package com.huawei.airpresence.callback;

/**
 * Told when the user confirms stopping the screen share; ScreenCapture both implements it and forwards to one.
 */
public interface StateListener {
    void onStopShareConfirmed();
}
