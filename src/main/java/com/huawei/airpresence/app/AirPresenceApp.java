/*
 * Application entry point that, on creation, measures the screen and reads front and back camera
 * orientations, then uses them with resource flags to configure the shared AppConfig. It then
 * installs a crash handler, sets up file logging, and registers a locale-change receiver and an
 * activity lifecycle listener. The static instance is assigned inside onCreate, so getInstance
 * returns null until the platform has created the application. The device connection set here is
 * mirrored into the AppManager session. enableLogging lazily borrows the AppManager client to
 * toggle its logging, so calling either method makes AppManager build its singleton if it does not
 * exist yet.
 */
package com.huawei.airpresence.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.huawei.airpresence.R;
import com.huawei.airpresenceservice.AirDeviceConnection;
import com.huawei.airpresenceservice.AirPresenceClient;
import com.huawei.airpresenceservice.app.AirBaseApp;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.airpresenceservice.util.StringUtils;
import com.huawei.logging.LogLevel;
import com.huawei.logging.LogRecord;
import com.huawei.logging.LogcatAppender;
import com.huawei.common.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用类
 */
public class AirPresenceApp extends AirBaseApp {

    /**
     * Assigned in onCreate; the static accessor returns null before that.
     */
    private static AirPresenceApp instance;

    private AppCrashHandler crashHandler;

    private AirDeviceConnection presenceService;

    /**
     * Its contents are replaced wholesale by updateSelectedItems; getSelectedItems hands out this
     * same list object.
     */
    private List selectedItems = new ArrayList(0);

    private LocaleChangeReceiver localeReceiver;

    /**
     * Filled lazily from the AppManager client the first time enableLogging runs.
     */
    private AirPresenceClient serviceConfig;

    /**
     * Display density factor captured in onCreate; stays 0 until then.
     */
    private float density;

    int retryCount = 0;

    boolean debugFlag = false;

    public boolean enabled = true;
    /**
     * Camera sensor orientations in degrees, read in onCreate; both stay 0 if the camera query
     * throws before they are read.
     */
    private int deviceBackReferenceAngle = 0;
    private int deviceReferenceAngle = 0;

    public static AirPresenceApp getInstance() {
        return instance;
    }

    /**
     * Scans up to 100 running tasks and returns true as soon as the top or base activity of any
     * task belongs to this app's package; returns false when none match.
     */
    public static boolean isAppInForeground(Context context) {

        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = myManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : runningTaskInfos) {
            if (info.topActivity.getPackageName().equals("com.huawei.airpresence")
                    || info.baseActivity.getPackageName().equals("com.huawei.airpresence")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the connection here and on the AppManager session so both refer to the same object.
     */
    public final void setPresenceService(AirDeviceConnection airDeviceConnection) {
        presenceService = airDeviceConnection;
        AppManager.getInstance().session.airConnection = airDeviceConnection;
    }

    /**
     * The argument must be non-null. It must not be the list returned by getSelectedItems, because
     * clear runs first and would empty it before the copy.
     */
    public final void updateSelectedItems(List list) {
        UiLog.warn(" : " + list.size());
        selectedItems.clear();
        selectedItems.addAll(list);
    }

    /**
     * Ensures <files dir>/log/ exists and installs a logcat appender once. It then points the log
     * at ECS.txt in that directory, at DEBUG level when enable is true and INFO otherwise. The
     * client's log flag is set before any directory work, so it changes even when the directory
     * cannot be created.
     */
    public final void enableLogging(boolean enable) {
        String logcatPath = PathUtil.getPath(getFilesDir()) + "/log/";
        if (null == serviceConfig) {
            serviceConfig = AppManager.getInstance().client;
        }
        serviceConfig.setLogEnabled(enable);
        if (!StringUtils.isEmpty(logcatPath)) {
            File logcatDir = new File(logcatPath);
            // If creating the directory is refused or fails, the method returns early and the log
            // path and level are left as they were.
            if (!logcatDir.isDirectory()) {
                boolean isMkdir;
                try {
                    isMkdir = logcatDir.mkdirs();
                } catch (SecurityException e) {
                    UiLog.verbose("logcat ecs error.");
                    return;
                }
                if (!isMkdir) {
                    return;
                }
            }
            // The appender is created and started only when none is installed, so repeated calls
            // do not start it again.
            if (LogRecord.getAppender() == null) {
                LogRecord.setAppender(new LogcatAppender());
                LogRecord.start();
            }
            if (enable) {
                LogRecord.setPath(logcatPath + "ECS.txt");
                LogRecord.setLevel(LogLevel.DEBUG);
                UiLog.warn("set Logcat ECS DEBUG");
            } else {
                LogRecord.setPath(logcatPath + "ECS.txt");
                LogRecord.setLevel(LogLevel.INFO);
                UiLog.warn("set Logcat ECS ERROR");
            }
        }
    }

    public final AirDeviceConnection getPresenceService() {
        return presenceService;
    }

    public final float getDensity() {
        return density;
    }

    public final List getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onCreate() {
        UiLog.warn("init AirPresenceApp");
        super.onCreate();
        // Set right after super.onCreate so later steps, including the enableLogging call below,
        // can reach the static instance.
        instance = this;

        Resources resources = getResources();
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metric);
        /* 用于获取手机屏幕的大小和密度 */
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
        float xdpi = metric.xdpi;
        float ydpi = metric.ydpi;
        density = metric.density;  // 屏幕密度
        // Diagonal in inches from each axis's pixels over its pixels-per-inch. For example,
        // 1080x2340 at 400 dpi on both axes gives sqrt(2.7² + 5.85²) ≈ 6.44.
        double screeninch = Math.sqrt(Math.pow(width / xdpi, 2) + Math.pow(height / ydpi, 2));

        UiLog.warn("screen size: " + screeninch + " metric.density : " + metric.density);
        UiLog.warn("screen width: " + width + " screen height: " + height);

        // phoneFlag becomes true only for a diagonal above 6.6 inches whose longer side exceeds
        // 900 density-independent pixels. For example, 2560 px at density 2.0 gives 1280, which is
        // over 900.
        boolean phoneFlag = false;
        if (screeninch > 6.6) {
            if (Math.max(width, height) / density > 900f) {
                phoneFlag = true;
            }
        }
        // Camera queries throw a runtime exception when they fail. The exception is logged, and
        // any angle not yet read keeps its previous value.
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, info);
            deviceReferenceAngle = info.orientation;

            // The same CameraInfo object is refilled by this call, after the front orientation has
            // been copied out.
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
            deviceBackReferenceAngle = info.orientation;

            UiLog.warn("deviceReferenceAngle:" + deviceReferenceAngle);
            UiLog.warn("deviceBackReferenceAngle:" + deviceBackReferenceAngle);
        } catch (RuntimeException e) {
            UiLog.verbose("getCameraInfo error");
        }
        boolean mobileScreen = resources.getBoolean(R.bool.air_presence_mobile_screen);
        String localIp = resources.getString(R.string.air_presence_layout_value);
        UiLog.warn("Android Version: " + android.os.Build.VERSION.SDK_INT);
        UiLog.warn("APP Version: V6. 19. 0. 04  2019-0320-1800");
        UiLog.warn("mobile_screen:" + mobileScreen);
        UiLog.warn("layout_value:" + localIp);
        UiLog.warn("phone info: " + android.os.Build.MODEL + " " + android.os.Build.BRAND);

        boolean enableLoopTrans = true;
        // Loop transfer is turned off only when phoneFlag is set and the front camera orientation
        // is 0 or 180. A failed camera read leaves the angle at 0, which counts as 0 here.
        if ((deviceReferenceAngle == 0 || 180 == deviceReferenceAngle) && phoneFlag) {
            enableLoopTrans = false;
        }

        // Stored before the enableLogging call below, whose AppManager lookup may build the client
        // from this connected flag.
        com.huawei.airpresence.config.AppConfig.getInstance().setConnected(enableLoopTrans);
        com.huawei.airpresence.config.AppConfig.getInstance().setRunning(mobileScreen);
        com.huawei.airpresence.config.AppConfig.getInstance().setLocalIp(localIp);

        // 系统异常捕获
        crashHandler = new AppCrashHandler();
        // Becomes the process-wide default handler for uncaught exceptions on threads without
        // their own handler.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // Reads the saved log switch from AppConfig to choose DEBUG or INFO logging.
        instance.enableLogging(com.huawei.airpresence.config.AppConfig.getInstance().isLogSwitch());
        /* 系统语言变更广播接收 */
        if (localeReceiver == null) {
            localeReceiver = new LocaleChangeReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.LOCALE_CHANGED");
            // Guarded by the null check above so only one receiver is registered by this method.
            registerReceiver(localeReceiver, filter);
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));

    }
}
