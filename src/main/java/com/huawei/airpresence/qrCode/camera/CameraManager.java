/*
 * Camera singleton for scanning. init creates the one instance, and get returns it, or null before
 * init. Calls go openDriver, startPreview and requestPreviewFrame, then stopPreview and
 * closeDriver. The previewing flag makes starting and stopping idempotent.
 */
package com.huawei.airpresence.qrCode.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera for QR scanning: opens it on the preview surface, runs the preview and hands
 * single preview frames (NV21, the preview's width and height in arg1 and arg2) to a handler.
 * Stopping and closing do nothing when nothing is open.
 */
public final class CameraManager {
    /**
     * Created once by init; later init calls keep the first instance.
     */
    private static CameraManager cameraManager;

    private Camera camera;

    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * A second call while the camera is open does nothing, so the new holder is not attached.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null on a device without a back-facing camera, which this turns
            // into an IOException.
            if (camera == null) {
                throw new IOException("no back camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            List focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is set only when the camera lists it; otherwise the
            // camera's default focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * The next preview frame goes to the handler as message what, with the frame's bytes as obj.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        // Outside a running preview nothing is registered and no frame arrives, which ends any
        // frame-by-frame loop built on this call.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera frameCamera) {
                    Camera.Size size = frameCamera.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The pending one-shot callback is cleared first, so no frame is delivered after the
            // preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // previewing is reset as well, so after a reopen startPreview runs again instead of
            // being skipped.
            camera.release();
            camera = null;
            previewing = false;
        }
    }
}
