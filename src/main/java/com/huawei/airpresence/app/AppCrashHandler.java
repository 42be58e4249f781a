/*
 * Uncaught-exception handler installed by the application; both overrides only delegate to the
 * parent CrashHandler, so all crash behaviour comes from that class.
 */
package com.huawei.airpresence.app;

/**
 * 描述 exception handler throw the unCaught exception.
 */
public final class AppCrashHandler extends com.huawei.airpresenceservice.log.CrashHandler {

    @Override
    protected final void handleCrash(Throwable throwable) {
        super.handleCrash(throwable);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        super.uncaughtException(thread, throwable);
    }
}
