/*
 * Package-private holder whose single field other code in this package reads and assigns directly.
 */
package com.huawei.airpresence.activitys;

/**
 * Holds the running main activity, which startScan registers as the preview surface callback.
 * The field stays null until onCreate assigns it.
 */
final class ActivityHolder {

    AirPresenceMainActivity mainActivity;
}
