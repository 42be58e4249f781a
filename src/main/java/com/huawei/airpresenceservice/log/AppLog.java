/*
 * Static logging front end whose records all carry the "AirSDK" tag. A message gets the prefix in
 * square brackets in front of it only when the prefix is non-empty; the prefix starts empty and
 * nothing here appends to it, so messages pass through unchanged.
 */
package com.huawei.airpresenceservice.log;

/**
 * 记录<APP>日志。
 */
public final class AppLog {
    private static final StringBuffer prefix = new StringBuffer("");

    private static final TagLogger logger = new TagLogger("AirSDK");

    /**
     * 以verbose级别输出消息。
     * 
     * @param message String 消息
     */
    public static void info(String message) {
        String newMessage = message;
        if (prefix != null && prefix.length() != 0) {
            newMessage = "[" + prefix.toString() + "]" + message;
        }

        logger.verbose(newMessage);
    }

    /**
     * Emit a warning record.
     * 
     * @param message String 消息
     */
    public static void verbose(String message) {
        String newMessage = message;
        if (prefix != null && prefix.length() != 0) {
            newMessage = "[" + prefix.toString() + "]" + message;
        }

        logger.warn(newMessage);
    }
}
