/*
 * Runs screen capture on its own looper thread. It prepares a Looper, publishes a Handler into the
 * owning ScreenCapture, and sizes the capture with updateScreenSize. It then creates a virtual
 * display that mirrors the screen into an RGBA ImageReader, whose frames go to the owner's
 * FrameListener. All state lives in ScreenCapture fields that are shared with FrameListener and
 * DisplayCallback, so initProjection must have run first to set the projection, the image listener
 * and the display callback.
 */
package com.huawei.airpresence.capture;

import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;

import com.huawei.airpresenceservice.log.UiLog;

/**
 * Screen capture thread
 */
final class CaptureThread extends Thread {
    /**
     * The session whose fields this thread reads and fills in.
     */
    final ScreenCapture owner;

    CaptureThread(ScreenCapture sc) {
        super();
        owner = sc;
    }

    @Override
    public final void run() {
        Looper.prepare();
        // stopCapture quits this thread's looper through the handler.
        owner.handler = new Handler();
        // Without a projection no reader or display is created, yet the looper still runs.
        if (owner.mediaProjection != null) {
            owner.updateScreenSize();
            // Readers persist across runs; one is created only when absent, with at most one image
            // buffered.
            if (owner.imageReader == null) {
                owner.imageReader = ImageReader
                        .newInstance(owner.width, owner.height, PixelFormat.RGBA_8888, 1);
                owner.imageReader
                        .setOnImageAvailableListener(owner.imageListener, owner.handler);
            }

            // A backup reader is made when the kept primary no longer matches the current width,
            // e.g. a primary built 540 wide while width is now 1170.
            if (owner.imageReader.getWidth() != owner.width
                    && owner.backupImageReader == null) {
                owner.backupImageReader = ImageReader
                        .newInstance(owner.width, owner.height, PixelFormat.RGBA_8888, 1);
                owner.backupImageReader
                        .setOnImageAvailableListener(owner.imageListener, owner.handler);
            }

            try {
                // Whichever reader matches the current width receives the display's frames; height
                // is not compared here.
                if (owner.imageReader.getWidth() == owner.width) {
                    owner.virtualDisplay = owner.mediaProjection.createVirtualDisplay(
                            "AirScreenSharing",
                            owner.width,
                            owner.height, owner.densityDpi,
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                            owner.imageReader.getSurface(),
                            owner.displayCallback, owner.handler);
                } else {
                    owner.virtualDisplay = owner.mediaProjection
                            .createVirtualDisplay("AirScreenSharing",
                                    owner.width, owner.height,
                                    owner.densityDpi,
                                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                                    owner.backupImageReader.getSurface(),
                                    owner.displayCallback, owner.handler);
                }
            } catch (Exception e) {
                // A failure is only logged, and the loop below still starts, so the thread stays
                // alive with no display.
                UiLog.verbose("createVirtualDisplay error.");
            }
        }
        // Blocks here, dispatching the image and display callbacks that were posted to
        // owner.handler.
        Looper.loop();
    }
}
