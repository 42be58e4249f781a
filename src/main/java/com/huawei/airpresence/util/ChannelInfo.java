/*
 * Wraps one list of strings and reads the touch x, y and rotation from indices 0, 1 and 2.
 */
package com.huawei.airpresence.util;

import java.util.ArrayList;

/**
 * A reverse-control event from the device: 50 numbers, of which index 0 is the x and index 1 the
 * y of the touch in the 1920x1080 frame, and index 2 the rotation; the rest are 0. The device
 * stand-in sends the same. Without data every value is "0".
 */
public final class ChannelInfo {
    private ArrayList data;

    public final void setData(ArrayList data) {
        this.data = data;
    }

    public final String getRemoteX() {
        return get(0);
    }

    public final String getRemoteY() {
        return get(1);
    }

    public final String getRotation() {
        return get(2);
    }

    private String get(int index) {
        // Once data is set, the list must hold at least three elements and they must be Strings,
        // or get or the cast throws.
        return data == null ? "0" : (String) data.get(index);
    }
}
