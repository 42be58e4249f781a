package com.huawei.airpresence.callback;

/**
 * Three no-argument callbacks: play, pause and next, carrying no position.
 */
public interface PlaybackListener {
    void onPlay();

    void onPause2();

    void onNext();
}
