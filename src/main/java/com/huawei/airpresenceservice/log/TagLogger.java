package com.huawei.airpresenceservice.log;

import com.huawei.logging.LogRecord;

/**
 * Binds one fixed tag to every record it writes.
 */
public final class TagLogger {
    private String tag = null;

    /**
     * 构造函数。
     * 
     * @param tag String 标签
     */
    public TagLogger(String tag) {
        this.tag = tag;
    }

    /**
     * debug级别的log.
     * 
     * @param message String 消息
     */
    public final void debug(String message) {
        // The cast picks the Object overload of append. The record is built and written in one
        // call chain, so nothing is kept between calls.
        LogRecord.debug(tag).append((Object) message).log();
    }

    /**
     * verbose级别的log.
     * 
     * @param message String 消息
     */
    public final void verbose(String message) {
        LogRecord.verbose(tag).append((Object) message).log();
    }

    /**
     * warn级别的log.
     * 
     * @param message String 消息
     */
    public final void warn(String message) {
        LogRecord.warn(tag).append((Object) message).log();
    }

    /**
     * info级别的log.
     * 
     * @param message String 消息
     */
    public final void info(String message) {
        LogRecord.info(tag).append((Object) message).log();
    }

    /**
     * error级别的log.
     * 
     * @param message String
     */
    public final void error(String message) {
        LogRecord.error(tag).append((Object) message).log();
    }
}
