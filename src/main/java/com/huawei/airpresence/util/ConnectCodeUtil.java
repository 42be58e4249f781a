/*
 * Checks connect codes and turns their address part into a dotted IPv4 string in two steps: first
 * decode it to 8 hex digits, then pass those to toIpAddress.
 */
package com.huawei.airpresence.util;

import com.huawei.airpresence.R;

/**
 * 连接码工具类。
 * <p>
 * A connect code is hex digits: an address part followed by the auth code (the device password).
 * Codes of 6, 9 or 12 characters carry a short address part of 6 digits, all other codes a long
 * one of 8 digits. The long part is the device's IPv4 address, two digits a byte in order
 * (7F000001 = 127.0.0.1). The short part holds the last three bytes, the first byte being 10
 * (0A0B0C = 10.10.11.12). decodeShortCode and decodeLongCode give the address as 8 hex digits,
 * toIpAddress turns those into the dotted address.
 */
public final class ConnectCodeUtil {

    /**
     * 短地址部分的首字节（10.x.x.x）
     */
    private static final String SHORT_CODE_PREFIX = "0A";

    /**
     * 连接码是否合法：至少6位、不是7位（地址部分不完整）、全部为十六进制数字
     * 
     * @param code 连接码
     * @return 是否合法
     */
    public static boolean isValidConnectCode(String code) {
        // Example: "0A0B0C" passes, "0A0B0C1" fails on its length of 7, and "0A0B0G" fails on the
        // G; null fails without an exception.
        return code != null && code.length() >= 6 && code.length() != 7 && code.matches("[0-9a-fA-F]+");
    }

    /**
     * 6位地址部分还原为8位十六进制地址
     */
    public static String decodeShortCode(String code) {
        return SHORT_CODE_PREFIX + decodeLongCode(code);
    }

    /**
     * 8位地址部分即8位十六进制地址
     */
    public static String decodeLongCode(String code) {
        // This only upper-cases, so the caller must cut the code down to its address part first;
        // any auth digits left in would become extra bytes.
        return code.toUpperCase();
    }

    /**
     * 8位十六进制地址转为点分十进制IP地址
     */
    public static String toIpAddress(String hexAddress) {
        StringBuilder ip = new StringBuilder();
        for (int i = 0; i < hexAddress.length(); i += 2) {
            // Two characters make one byte: "0A0A0B0C" gives 10, 10, 11, 12. An odd length makes
            // the last substring run past the end and throw, a non-hex pair throws
            // NumberFormatException, and an empty string gives an empty result.
            ip.append(i == 0 ? "" : ".").append(Integer.parseInt(hexAddress.substring(i, i + 2), 16));
        }
        return ip.toString();
    }

    /**
     * The text shown for a failed result from the device. The main screen treats three codes
     * apart: 14 is locked, as in the projection-code server's answer, 12 busy and 13 updating.
     * Any other code is a plain connection failure.
     */
    public static int getErrorStringId(int resultCode) {
        // Every value other than 12, 13 and 14 falls to the generic failure text.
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
