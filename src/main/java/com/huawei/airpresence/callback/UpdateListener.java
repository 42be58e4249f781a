package com.huawei.airpresence.callback;

/**
 * Single no-argument callback signalling an update; carries no payload.
 */
public interface UpdateListener {
    void onUpdate();
}
