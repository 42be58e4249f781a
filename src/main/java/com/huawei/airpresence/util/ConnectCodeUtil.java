package com.huawei.airpresence.util;

import com.huawei.airpresence.R;

/**
 * Connect-code helper.
 */
public final class ConnectCodeUtil {

    /**
     * The text shown for a failed result from the device. The tree names three texts that the
     * main screen treats apart (busy, locked, updating) but not their codes, so the codes are the
     * plainest that fit: 14 is locked, as in the projection-code server's answer, 12 busy and 13
     * updating; the device stand-in uses the same. Any other code is a plain connection failure.
     */
    public static int getErrorStringId(int resultCode) {
        switch (resultCode) {
            case 12:
                return R.string.air_presence_connect_failed_busy;
            case 13:
                return R.string.air_presence_connect_failed_updating;
            case 14:
                return R.string.air_presence_error_lock;
            default:
                return R.string.air_presence_connect_failed;
        }
    }
}
