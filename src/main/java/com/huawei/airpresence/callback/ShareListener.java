package com.huawei.airpresence.callback;

/**
 * Listener with paired start and stop notifications, taking no arguments.
 */
public interface ShareListener {
    void onStart();

    void onStop();
}
