/*
 * Checks plain rules without Android: the fields ChannelInfo reads from its data list, the string
 * that ConnectCodeUtil picks for a result code, and AppManager's IPv4 check.
 */
package com.huawei.airpresence.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AppManager;

import java.util.ArrayList;

import org.junit.Test;

/**
 * The rules the app's parts rest on: where a reverse-control event keeps its touch, which text a
 * device result code gets, and which EUA addresses are probed as IPv4.
 */
public class PartsRulesTest {

    @Test
    public void reverseControlEventGivesTouchAndRotation() {
        // A ChannelInfo with no data gives "0" for its fields rather than null.
        ChannelInfo none = new ChannelInfo();
        assertEquals("0", none.getRemoteX());
        assertEquals("0", none.getRotation());

        // Fifty "0" entries fill the list; positions 0, 1 and 2 are then set and must come back as
        // remote X, remote Y and rotation.
        ArrayList numbers = new ArrayList();
        for (int i = 0; i < 50; i++) {
            numbers.add("0");
        }
        numbers.set(0, "960");
        numbers.set(1, "540");
        numbers.set(2, "90");
        ChannelInfo event = new ChannelInfo();
        event.setData(numbers);
        assertEquals("960", event.getRemoteX());
        assertEquals("540", event.getRemoteY());
        assertEquals("90", event.getRotation());
    }

    @Test
    public void resultCodesGiveTheirTexts() {
        // Codes 12, 13 and 14 each have their own text, while 7 gets the general connect failure
        // text.
        assertEquals(R.string.air_presence_connect_failed_busy, ConnectCodeUtil.getErrorStringId(12));
        assertEquals(R.string.air_presence_connect_failed_updating, ConnectCodeUtil.getErrorStringId(13));
        assertEquals(R.string.air_presence_error_lock, ConnectCodeUtil.getErrorStringId(14));
        assertEquals(R.string.air_presence_connect_failed, ConnectCodeUtil.getErrorStringId(7));
    }

    @Test
    public void onlyDottedNumbersAreIpv4() {
        assertTrue(AppManager.isValidIpv4("127.0.0.1"));
        // 256 is out of range for an octet, and host names fail whether or not they have several
        // dots.
        assertFalse(AppManager.isValidIpv4("10.0.0.256"));
        assertFalse(AppManager.isValidIpv4("eua.example.co.uk"));
        assertFalse(AppManager.isValidIpv4("service.example"));
    }
}
