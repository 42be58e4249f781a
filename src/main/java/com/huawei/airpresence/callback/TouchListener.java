package com.huawei.airpresence.callback;

/**
 * Touch callbacks for down, move and up, passing no coordinates.
 */
public interface TouchListener {
    void onDown();

    void onMove();

    void onUp();
}
