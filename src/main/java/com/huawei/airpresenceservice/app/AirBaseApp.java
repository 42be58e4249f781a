/*
 * Keeps a process-wide static reference to the Application, set when the framework calls onCreate,
 * so code without a Context can reach it through either static getter.
 */
package com.huawei.airpresenceservice.app;

import android.app.Application;
import android.content.Context;

import com.huawei.airpresenceservice.log.AppLog;

/**
 * Application
 * 
 */
public class AirBaseApp extends Application {
    private static Application application = null;

    /**
     * 获取Application
     *
     * @return Application
     */
    public static Application getApplication() {
        // Returns null until onCreate has run, as does getContext.
        return application;
    }

    public static Context getContext() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 日志
        AppLog.verbose("BaseApp onCreate.");

        // 获取当前应用的Application
        application = this;

    }
}
