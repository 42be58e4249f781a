package com.huawei.airpresence.callback;

/**
 * The hang-up button of the dial pad; carries no argument.
 */
public interface ErrorListener {
    void onHangUp();
}
