/*
 * Uncaught-exception handler that writes the throwable's full stack trace to the app log, calls
 * the log flush, and then passes the exception on to the default handler captured when the
 * instance was built.
 */
package com.huawei.airpresenceservice.log;

import com.huawei.logging.LogRecord;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 捕获未知异常，打印log
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Read once in the constructor; null when no default was set, in which case a crash is only
     * logged.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    /**
     * 获取系统默认的UncaughtException处理器
     */
    public CrashHandler() {
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * crash处理
     * 
     * @param ex Throwable
     */
    protected void handleCrash(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        AppLog.info(" [GUI] " + writer.toString());
        LogRecord.flush();
    }

    /**
     * 捕获异常
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleCrash(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
