/*
 * Turns each screen frame from the capture ImageReader into a fixed-size RGB_565 picture and
 * passes its bytes to Tupmedia's SetShowBitmap. A frame whose reader size no longer matches the
 * freshly computed capture size is dropped. The virtual display is then released with
 * owner.released set, which lets DisplayCallback rebuild it. Otherwise the row-padded pixels are
 * cropped and scaled to fit targetSize keeping the aspect ratio. The result is centred on black in
 * a reused bitmap whose canvas, paint and layout values live in ScreenCapture. Runs on the capture
 * thread's handler.
 */
package com.huawei.airpresence.capture;

import mimenia.Tupmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.Image;
import android.media.ImageReader;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.huawei.airpresence.app.AirPresenceApp;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.common.BitmapUtils;

import java.nio.ByteBuffer;

/**
 * frame Listener
 */
final class FrameListener implements ImageReader.OnImageAvailableListener {
    final ScreenCapture owner;

    FrameListener(ScreenCapture sc) {
        owner = sc;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        // Takes only the newest frame and discards older ones; the result is null when none is
        // ready.
        Image image = reader.acquireLatestImage();
        UiLog.warn("gap in the bitmap :" + System.currentTimeMillis());
        // The size is recomputed on every frame, so rotation or resolution changes are noticed
        // here first.
        owner.updateScreenSize();
        if ((reader.getWidth() != owner.width)
                || (reader.getHeight() != owner.height)) {
            if (owner.virtualDisplay != null) {
                // Set before release so that DisplayCallback.onStopped knows to rebuild.
                owner.released = true;
                owner.virtualDisplay.release();
                owner.virtualDisplay = null;
            }
            // The image is closed even when dropped, because with maxImages of 1 no further image
            // can be acquired until it is.
            if (image != null) {
                image.close();
            }
            return;
        }
        Bitmap outputBitmap = null;
        if (image != null) {
            Image.Plane[] planes = image.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            // Rows may be padded: e.g. width 540, pixelStride 4 and rowStride 2176 give padding 16
            // bytes and realWidth 544, so the buffer fills a 544-wide bitmap that is then cropped
            // to 540.
            int padding = planes[0].getRowStride() - owner.width * pixelStride;
            int realWidth = owner.width + padding / pixelStride;
            Bitmap paddedBitmap = Bitmap
                    .createBitmap(realWidth,
                            owner.height,
                            Bitmap.Config.ARGB_8888);
            paddedBitmap.copyPixelsFromBuffer(buffer);
            Bitmap screenBitmap = Bitmap.createBitmap(paddedBitmap, 0, 0, owner.width,
                    owner.height);
            outputBitmap = null;
            if (screenBitmap != null) {
                int height = screenBitmap.getHeight();
                int width = screenBitmap.getWidth();
                // Fit scale: e.g. a 540x1170 frame into 1920x1080 gives min(3.56, 0.923)=0.923, so
                // the image is about 498x1080.
                float scale = Math.min((float) owner.targetSize[0] / (float) width,
                        (float) owner.targetSize[1] / (float) height);
                float scaledWidth = width * scale;

                // Scale the screen bitmap to fit into targetSize
                Bitmap resizeBitmap = Bitmap.createScaledBitmap(screenBitmap, (int) scaledWidth,
                        (int) (height * scale), true);

                // Stored truncated to an int, although the field is a float.
                owner.scaledWidth = (int) scaledWidth;
                // frameBitmap is reused across frames and rebuilt only when targetSize changes;
                // the canvas and paint go with it, because the old canvas draws into the old
                // bitmap.
                if (owner.frameBitmap == null) {
                    owner.frameBitmap = Bitmap.createBitmap(owner.targetSize[0],
                            owner.targetSize[1],
                            Bitmap.Config.RGB_565);
                } else if (owner.targetSize[0] != owner.frameBitmap.getWidth()
                        || owner.targetSize[1] != owner.frameBitmap.getHeight()) {
                    owner.frameBitmap = null;
                    owner.frameBitmap = Bitmap.createBitmap(owner.targetSize[0],
                            owner.targetSize[1],
                            Bitmap.Config.RGB_565);
                    owner.paint = null;
                    owner.canvas = null;
                }

                if (owner.paint == null) {
                    owner.paint = new Paint();
                }

                if (owner.canvas == null) {
                    owner.canvas = new Canvas(owner.frameBitmap);
                }


                // The black fill clears the side or top bars left over from the previous frame
                // before the centred image is drawn.
                owner.canvas.drawColor(Color.BLACK);
                owner.canvas.drawBitmap(resizeBitmap,
                        ((float) owner.targetSize[0] - resizeBitmap.getWidth()) / 2,
                        ((float) owner.targetSize[1] - resizeBitmap.getHeight()) / 2
                        , owner.paint);
                // offsetX holds the whole leftover width, e.g. 1920-498=1422, not the per-side
                // margin of 711 used for drawing.
                owner.offsetX = (float) owner.targetSize[0] - resizeBitmap
                        .getWidth();
                outputBitmap = owner.frameBitmap;
            }

            // Convert the centered frame to bytes
            byte[] frame = BitmapUtils.toBytes(outputBitmap);
            DisplayMetrics screenDm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) AirPresenceApp
                    .getInstance()
                    .getSystemService(Context.WINDOW_SERVICE);
            // Without a window manager, the session is not told about the phone screen, but the
            // frame is still sent.
            if (windowManager == null) {
                UiLog.verbose("localWindowManager == null");
            } else {
                windowManager.getDefaultDisplay().getRealMetrics(screenDm);
                // The frame size goes to the session only when the window manager is available.
                AppManager.getInstance().session.setPhoneScreenInfo();
            }
            UiLog.warn("SetShowBitmap.");
            UiLog.warn("time6 is:" + System.currentTimeMillis());
            // When screenBitmap was built, outputBitmap is frameBitmap, so the size sent is
            // targetSize, 1920x1080 by default.
            Tupmedia.getInstance().SetShowBitmap(frame, outputBitmap.getWidth(), outputBitmap.getHeight());
            if (screenBitmap != null) {
                // Only the cropped bitmap is recycled here; frameBitmap is kept for the next
                // frame.
                screenBitmap.recycle();
            }
            if (image != null) {
                image.close();
            }
        }
    }
}
