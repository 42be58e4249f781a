package com.huawei.airpresence.callback;

/**
 * No-argument error callback; carries no error code or message.
 */
public interface ErrorListener {
    void onError();
}
