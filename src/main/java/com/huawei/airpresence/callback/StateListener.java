package com.huawei.airpresence.callback;

/**
 * State-change callback; ScreenCapture both implements it and forwards to one.
 */
public interface StateListener {
    void onStateChanged();
}
