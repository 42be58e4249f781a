package com.huawei.airpresence.callback;

/**
 * Single no-argument callback signalling readiness, with no accompanying data.
 */
public interface ReadyListener {
    void onReady();
}
