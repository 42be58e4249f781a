/*
 * Checks the encoder size that AirPresenceClient.buildPolicyCodecInfo picks from a ServerCodecInfo
 * holding a format, an H.264 level, a bandwidth and a share type. The helper builds one codec
 * description per case, asserts the policy's frame rate, and returns the size as "WxH", so each
 * case fits on one assertion line.
 */
package com.huawei.airpresenceservice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import ralbelor.object.PolicyCodecInfo;
import ralbelor.object.ServerCodecInfo;

/** The encoder size chosen for the device's codec capabilities (buildPolicyCodecInfo and findFormat). */
public class AirPresenceClientTest {

    /**
     * The input frame rate is always 30, and every case expects the policy to come back with 15,
     * whatever the format or level.
     */
    private static String size(int format, int level, int bandWidth, int shareType) {
        ServerCodecInfo codec = new ServerCodecInfo();
        codec.setFormat(format);
        codec.setH264Level(level);
        codec.setBandWidth(bandWidth);
        codec.setFrameRate(30);
        PolicyCodecInfo policy = AirPresenceClient.buildPolicyCodecInfo(codec, shareType);
        assertEquals(15, policy.getFrameRate());
        return policy.getWidth() + "x" + policy.getHeight();
    }

    @Test
    public void takesTheFormatSizeCappedAtFullHdAndRaisedTo4Cif() {
        // With level -1 only the format decides: 31 gives 1280x720, while 57 and 200 both give
        // 1920x1080. Format 2 and the negative -5 both give the 704x576 floor.
        assertEquals("1280x720", size(31, -1, 2048, 0));
        assertEquals("1920x1080", size(57, -1, 2048, 0));
        assertEquals("1920x1080", size(200, -1, 2048, 0));
        assertEquals("704x576", size(2, -1, 2048, 0));
        assertEquals("704x576", size(-5, -1, 2048, 0));
    }

    @Test
    public void takesTheLevelSizeWithEnoughBandWidth() {
        // A level overrides the format: format 57 alone gives 1920x1080 but 1280x720 with level
        // 71, and format 31 with level 92 gives 1920x1080. Share type 2 lifts format 2 with level
        // 71 to 1920x1080 instead of 704x576.
        assertEquals("1280x720", size(57, 71, 2048, 0));
        assertEquals("1920x1080", size(31, 92, 2048, 0));
        assertEquals("1280x720", size(31, 71, 64, 0));
        assertEquals("1920x1080", size(2, 71, 2048, 2));
    }
}
