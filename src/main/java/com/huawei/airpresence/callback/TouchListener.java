package com.huawei.airpresence.callback;

/**
 * The choices of the share dialog: pictures, documents or the screen.
 */
public interface TouchListener {
    void onSharePictures();

    void onShareDocuments();

    void onShareScreen();
}
