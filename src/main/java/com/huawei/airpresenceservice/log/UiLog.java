package com.huawei.airpresenceservice.log;

/**
 * 记录<GUI>日志。
 * 
 */
public final class UiLog {
    /**
     * Stays empty unless something appends to it, which leaves messages unchanged.
     */
    private static final StringBuffer prefix = new StringBuffer("");

    /**
     * Every UiLog record carries the tag "AirUI".
     */
    private static final TagLogger logger = new TagLogger("AirUI");

    /**
     * Emit a debug record.
     * 
     * @param message String 消息
     */
    public static void debug(String message) {
        String newMessage = message;
        // The prefix is added only when non-empty. For example, prefix "P" and message "x" give
        // "[P]x". The same rule holds in every method of this class.
        if (prefix != null && prefix.length() != 0) {
            newMessage = "[" + prefix.toString() + "]" + message;
        }

        logger.debug(newMessage);
    }

    /**
     * Emit a verbose record.
     * 
     * @param message String 消息
     */
    public static void verbose(String message) {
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
    public static void warn(String message) {
        String newMessage = message;
        if (prefix != null && prefix.length() != 0) {
            newMessage = "[" + prefix.toString() + "]" + message;
        }

        logger.warn(newMessage);
    }

    /**
     * Emit an information record.
     * 
     * @param message String 消息
     */
    public static void info(String message) {
        String newMessage = message;
        if (prefix != null && prefix.length() != 0) {
            newMessage = "[" + prefix.toString() + "]" + message;
        }

        logger.info(newMessage);
    }

    /**
     * Emit an error record.
     * 
     * @param message String 消息
     */
    public static void error(String message) {
        String newMessage = message;
        if (prefix != null && prefix.length() != 0) {
            newMessage = "[" + prefix.toString() + "]" + message;
        }

        logger.error(newMessage);
    }
}
