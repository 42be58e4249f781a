/*
 * Declares one no-argument callback, onClose, for implementers to receive.
 */
package com.huawei.airpresence.callback;

public interface CloseListener {
    void onClose();
}
