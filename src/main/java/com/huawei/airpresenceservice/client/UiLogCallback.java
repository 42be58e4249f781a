package com.huawei.airpresenceservice.client;

/**
 * Receives the session's messages for the UI; PresenceSession only tests it for null.
 */
public interface UiLogCallback {
}
