/*
 * Four stages of the main screen's connection; ConditionalUpdateRunnable compares against
 * NOTCONNECT to skip a reset.
 */
package com.huawei.airpresence.activitys;

/**
 * How far the main screen has got with the air device: not connected, connecting, failed or
 * connected.
 */
enum ConnectionState {
    NOTCONNECT, CONNECTING, CONNECTFAILED, CONNECTSUCCESS
}
