/*
 * Declares one callback, onResult, that delivers a single String to implementers.
 */
package com.huawei.airpresence.callback;

public interface ResultListener {
    void onResult(String result);
}
