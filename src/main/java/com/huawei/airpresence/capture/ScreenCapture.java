/*
 * Singleton that owns one screen-sharing session and all the state its helpers share.
 * CaptureThread creates the virtual display and readers, FrameListener converts frames,
 * DisplayCallback rebuilds the display after a size change, and ScreenStateReceiver logs screen on
 * and off. The expected order is initProjection with the permission result, then startCapture, and
 * finally stopCapture. stopCapture tears down the display, projection, looper, wake lock, receiver
 * and floating windows. The class also forwards stop-share confirmations to whatever listener was
 * set.
 */
package com.huawei.airpresence.capture;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.huawei.airpresence.app.AirPresenceApp;
import com.huawei.airpresence.callback.StateListener;
import com.huawei.airpresenceservice.log.UiLog;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ScreenCapture implements StateListener {
    private static ScreenCapture instance = null;
    private StateListener listener = null;

    /**
     * After halving, the shorter side must reach 540 pixels for downscaling to apply.
     */
    private final int minSize = 540;

    /**
     * Set by initProjection and cleared only by stopCapture.
     */
    boolean running = false;

    private MediaProjectionManager projectionManager;

    MediaProjection mediaProjection;

    VirtualDisplay virtualDisplay;

    ImageReader imageReader;

    /**
     * Set by FrameListener when it releases a mismatched display; DisplayCallback clears it and
     * rebuilds.
     */
    boolean released = false;

    ImageReader backupImageReader;

    FrameListener imageListener;

    DisplayCallback displayCallback;

    /**
     * The capture thread's handler, set in CaptureThread.run; it is null before that and after
     * stopCapture.
     */
    Handler handler;
    int densityDpi;
    /**
     * Capture size in pixels from updateScreenSize, either the real screen size or half of it.
     */
    int width;
    int height;
    private final int downscale = 2;
    private PowerManager.WakeLock wakeLock;
    private BroadcastReceiver screenReceiver;
    private Instrumentation instrumentation;
    public float scale = 0.0f;
    public float offsetY = 0.0f;
    /**
     * Width then height of every frame sent on; each screen image is fitted inside it.
     */
    int[] targetSize = new int[]{1920, 1080};

    /**
     * Drawing target and tools reused by FrameListener, replaced when targetSize changes.
     */
    Bitmap frameBitmap = null;
    Paint paint = null;
    Canvas canvas = null;
    public float scaledWidth = 0.0f;
    public float offsetX = 0.0f;
    public boolean paused = false;
    public int angle = -1;

    /**
     * get instance
     */
    public static ScreenCapture getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new ScreenCapture();
        }
        return instance;
    }

    /**
     * Shows the floating bubble with what FloatWindow.init was given.
     */
    public static void showFloatWindow() {
        FloatWindow.showBubble();
    }

    /**
     * jump to home
     */
    public static void jumpToHome() {
        UiLog.warn("jump to home screen.");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is needed because the application context, not an activity, starts the home
        // screen.
        AirPresenceApp.getInstance().startActivity(intent);
    }

    /**
     * update screen size
     */
    final void updateScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) AirPresenceApp.getInstance()
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            UiLog.verbose("localWindowManager == null");
            return;
        }
        // Real metrics include the system bars, so the sizes are of the whole physical display.
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        densityDpi = displayMetrics.densityDpi;

        // e.g. 1080x2340 at density 3: 1080/2=540 >= 540, so the capture is 540x1170; 720x1280 at
        // density 2: 720/2=360 < 540, so the full 720x1280 is kept.
        if (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / downscale >= minSize
                && displayMetrics.density >= 2.0F) {
            width = displayMetrics.widthPixels / downscale;
            height = displayMetrics.heightPixels / downscale;
        } else {
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        }
    }

    /**
     * create the media projection from the permission result
     */
    public final void initProjection(int resultCode, Intent data) {
        instrumentation = new Instrumentation();
        running = true;
        imageListener = new FrameListener(this);
        displayCallback = new DisplayCallback(this);
        projectionManager = (MediaProjectionManager) AirPresenceApp.getInstance()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Needs the result of the screen-capture permission request; getMediaProjection returns
        // null unless that request was granted, and CaptureThread then creates nothing.
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
    }

    /**
     * set listener
     */
    public final void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * check the running condition
     *
     * @return running or not
     */
    public final boolean isRunning() {
        return this.running;
    }

    /**
     * start capture
     */
    @SuppressLint("InvalidWakeLockTag")
    public final void startCapture() {
        // The thread starts asynchronously, so handler may still be null when this method returns.
        new CaptureThread(this).start();
        // The screen is held bright while sharing; ON_AFTER_RELEASE restarts the screen-off timer
        // when the lock is released in stopCapture.
        if (wakeLock == null) {
            wakeLock = ((PowerManager) AirPresenceApp
                    .getInstance().getSystemService(Context.POWER_SERVICE)).newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                            | PowerManager.ON_AFTER_RELEASE,
                    "AirScreenShare");
            wakeLock.acquire();
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // A receiver is registered on each call; stopCapture unregisters the one last stored.
        screenReceiver = new ScreenStateReceiver(this);
        AirPresenceApp.getInstance().registerReceiver(screenReceiver, filter);
    }

    /**
     * stop capture
     */
    public final void stopCapture() {
        // The display is released first, then the projection is stopped, then the capture looper
        // is quit.
        running = false;
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }

        if (handler != null) {
            // quitSafely lets messages that are already due run before the loop ends, and then
            // CaptureThread.run returns.
            handler.getLooper().quitSafely();
            handler = null;
        }

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }

        if (screenReceiver != null) {
            AirPresenceApp.getInstance().unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }

        // Clearing the readers makes the next CaptureThread.run create new ones at the size
        // current then.
        if (imageReader != null) {
            imageReader = null;
        }

        if (backupImageReader != null) {
            backupImageReader = null;
        }

        projectionManager = null;
        // With listener cleared, onStopShareConfirmed does nothing until setListener is called again.
        listener = null;

        // Removes the bubble, clears its params so it reappears at the default position, and
        // removes the dialog.
        FloatWindow.hideBubble(AirPresenceApp.getInstance());
        FloatWindow.resetBubbleParams();
        FloatWindow.hideDialog(AirPresenceApp.getInstance());
    }

    @Override
    public final void onStopShareConfirmed() {
        // Does nothing when no listener is set.
        if (listener != null) {
            listener.onStopShareConfirmed();
        }
    }
}
