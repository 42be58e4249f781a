/*
 * Two handlers cooperate: this one on the main looper receives DECODED and NOT_FOUND, and
 * decodeHandler on the shared decode thread receives FRAME from the camera. Each frame is decoded
 * and answered, and only a NOT_FOUND answer requests another. At most one frame is therefore in
 * flight at a time.
 */
package com.huawei.airpresence.qrCode.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.airpresence.activitys.AirPresenceMainActivity;
import com.huawei.airpresence.qrCode.camera.CameraManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Scans the camera preview on the main screen: starts the preview, decodes each preview frame on
 * a thread of its own, and hands a code's text to the activity's handleDecode. A frame without a
 * code asks for the next frame.
 */
public final class ScanResultHandler extends Handler {
    /**
     * Sent by the camera to decodeHandler. DecodeCallback handles every message alike, so this
     * value is never checked.
     */
    private static final int FRAME = 1;

    private static final int DECODED = 2;

    private static final int NOT_FOUND = 3;

    private final AirPresenceMainActivity activity;

    /**
     * Used only on the decode thread, one frame after another, so calls to it never overlap.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * One decode thread serves every scan, for the app's lifetime (a new one if it has ended).
     */
    private static HandlerThread decodeThread;

    private final Handler decodeHandler;

    /**
     * decodeFormats null means QR codes only; characterSet null leaves the text encoding to the
     * decoder.
     */
    public ScanResultHandler(AirPresenceMainActivity activity, Vector decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map hints = new EnumMap(DecodeHintType.class);
        // A given Vector is passed to the reader unchanged.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        if (decodeThread == null || !decodeThread.isAlive()) {
            decodeThread = new HandlerThread("QrDecode");
            decodeThread.start();
        }
        // Each handler gets its own decode handler on the shared thread's looper.
        decodeHandler = new Handler(decodeThread.getLooper(), new DecodeCallback(this));
        // The preview must run before the first request, because requestPreviewFrame ignores calls
        // when not previewing. The viewfinder is drawn last.
        CameraManager.get().startPreview();
        requestFrame();
        activity.drawViewfinder();
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeHandler, FRAME);
    }

    /**
     * Runs on the decode thread with a preview frame (its Y plane is the luminance), and answers
     * the main thread with the text or with no text.
     */
    final void decode(byte[] data, int width, int height) {
        String text = null;
        try {
            // The whole frame is used: the crop starts at (0, 0), covers the full width and
            // height, and is not mirrored.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
            text = result.getText();
        } catch (ReaderException e) {
            text = null;
        } finally {
            // reset runs in finally, clearing the reader's state whether or not the frame decoded,
            // so the next frame starts fresh.
            reader.reset();
        }
        if (text == null) {
            obtainMessage(NOT_FOUND).sendToTarget();
        } else {
            obtainMessage(DECODED, text).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == DECODED) {
            // No frame is requested after a decode, so the loop stops here. Scanning again needs a
            // new handler, since only the constructor and a miss request frames.
            activity.handleDecode((String) msg.obj);
        } else if (msg.what == NOT_FOUND) {
            // Each miss asks for the next frame. If the preview has stopped in the meantime, the
            // request does nothing and the loop ends.
            requestFrame();
        }
    }
}
