/*
 * Rebuilds the capture virtual display after FrameListener released it for a size mismatch.
 * FrameListener sets owner.released before releasing the display. When onStopped then arrives with
 * that flag set, this callback clears the flag and recomputes the size. It then creates a new
 * display on whichever ImageReader matches the new width, in the same way CaptureThread does.
 * Stops that arrive without the flag are ignored.
 */
package com.huawei.airpresence.capture;

import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;

import com.huawei.airpresenceservice.log.UiLog;

/**
 * DisplayCallback
 */
final class DisplayCallback extends VirtualDisplay.Callback {
    final ScreenCapture owner;

    DisplayCallback(ScreenCapture sc) {
        super();
        owner = sc;
    }

    /**
     * Pauses and resumes are ignored; the display and readers stay as they are.
     */
    @Override
    public final void onPaused() {
    }

    @Override
    public final void onResumed() {
    }

    @Override
    public final void onStopped() {
        UiLog.warn("onStopped: " + owner.released);
        // Recreate the virtual display after it was released for a size change
        if (owner.released) {
            // Cleared first, so a later onStopped without a new mismatch does nothing.
            owner.released = false;
            // stopCapture nulls the projection, so a stop during teardown creates nothing.
            if (owner.mediaProjection != null) {
                owner.updateScreenSize();
                // stopCapture nulls the readers, so a fresh one may be needed here at the new
                // size.
                if (owner.imageReader == null) {
                    owner.imageReader = ImageReader
                            .newInstance(owner.width, owner.height, PixelFormat.RGBA_8888, 1);
                    owner.imageReader
                            .setOnImageAvailableListener(owner.imageListener, owner.handler);
                }

                if (owner.imageReader.getWidth() != owner.width && owner.backupImageReader == null) {
                    owner.backupImageReader = ImageReader
                            .newInstance(owner.width, owner.height, PixelFormat.RGBA_8888, 1);
                    owner.backupImageReader
                            .setOnImageAvailableListener(owner.imageListener, owner.handler);
                }

                try {
                    // The primary reader is used when its width equals the new width; otherwise
                    // the backup is used.
                    if (owner.imageReader.getWidth() == owner.width) {
                        owner.virtualDisplay = owner.mediaProjection
                                .createVirtualDisplay("AirScreenSharing",
                                        owner.width, owner.height,
                                        owner.densityDpi,
                                        DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                                        owner.imageReader.getSurface(), owner.displayCallback,
                                        owner.handler);
                    } else {
                        owner.virtualDisplay = owner.mediaProjection.createVirtualDisplay(
                                "AirScreenSharing",
                                owner.width, owner.height,
                                owner.densityDpi,
                                DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                                owner.backupImageReader.getSurface(), owner.displayCallback,
                                owner.handler);
                    }
                } catch (Exception e) {
                    // A failure is only logged, leaving virtualDisplay as it was before this call.
                    UiLog.verbose("createVirtualDisplay error.");
                }
            }
        }
    }
}
