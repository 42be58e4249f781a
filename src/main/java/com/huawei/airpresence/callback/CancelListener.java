/*
 * Declares one no-argument callback, onCancel, for implementers to receive.
 */
package com.huawei.airpresence.callback;

public interface CancelListener {
    void onCancel();
}
