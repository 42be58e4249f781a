package com.huawei.airpresence.callback;

/**
 * Listener with paired start and stop notifications, taking no arguments. Its names are not
 * onStart/onStop, which would take over an activity's own lifecycle methods.
 */
public interface ShareListener {
    void onLeaveCall();

    void onEndConference();
}
