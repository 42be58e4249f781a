package com.huawei.airpresence.callback;

/**
 * The buttons of the chair's cancel-call dialog: leave the call, or end the conference.
 */
public interface ShareListener {
    void onLeaveCall();

    void onEndConference();
}
