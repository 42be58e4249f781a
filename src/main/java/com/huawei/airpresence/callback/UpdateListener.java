package com.huawei.airpresence.callback;

/**
 * The cancel button of the calling dialog; carries no payload.
 */
public interface UpdateListener {
    void onCancelCall();
}
