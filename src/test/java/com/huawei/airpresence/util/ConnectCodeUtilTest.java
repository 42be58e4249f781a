/*
 * Checks validation and address decoding in ConnectCodeUtil using fixed example codes.
 */
package com.huawei.airpresence.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The connect-code scheme: a hex address part (6 or 8 digits) and the auth code. */
public class ConnectCodeUtilTest {

    @Test
    public void acceptsHexCodesOfSixOrAtLeastEightCharacters() {
        assertTrue(ConnectCodeUtil.isValidConnectCode("0a0b0c"));
        assertTrue(ConnectCodeUtil.isValidConnectCode("7F000001"));
        // Fourteen characters pass: eight hex digits for the address, followed by more characters
        // after them.
        assertTrue(ConnectCodeUtil.isValidConnectCode("7F000001123456"));
        // Five and seven characters fail, since only six or at least eight are accepted, and a G
        // fails because it is not hex.
        assertFalse(ConnectCodeUtil.isValidConnectCode("0A0B0"));
        assertFalse(ConnectCodeUtil.isValidConnectCode("0A0B0C1"));
        assertFalse(ConnectCodeUtil.isValidConnectCode("0A0B0G12"));
        assertFalse(ConnectCodeUtil.isValidConnectCode(null));
    }

    @Test
    public void decodesShortAndLongAddresses() {
        // Each hex pair becomes one byte: 0a, 0b and 0c give 10, 11 and 12 after a leading 10.
        assertEquals("10.10.11.12", ConnectCodeUtil.toIpAddress(ConnectCodeUtil.decodeShortCode("0a0b0c")));
        assertEquals("127.0.0.1", ConnectCodeUtil.toIpAddress(ConnectCodeUtil.decodeLongCode("7F000001")));
        // Lowercase hex decodes too: c0, a8, ff and fe give 192, 168, 255 and 254.
        assertEquals("192.168.255.254", ConnectCodeUtil.toIpAddress(ConnectCodeUtil.decodeLongCode("c0a8fffe")));
    }
}
