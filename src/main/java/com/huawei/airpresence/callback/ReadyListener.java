package com.huawei.airpresence.callback;

/**
 * Told when the remote control view hides.
 */
public interface ReadyListener {
    void onRemoteViewHidden();
}
