/*
 * Copies a bitmap's pixels into a new byte array.
 */
package com.huawei.common;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * 图片工具类
 */
public final class BitmapUtils {

    /**
     * The bitmap's raw pixels as copyPixelsToBuffer lays them out (RGB_565: 2 bytes a pixel, row
     * after row), to be handed with its width and height to Tupmedia.SetShowBitmap.
     */
    public static byte[] toBytes(Bitmap bitmap) {
        // getByteCount is the row bytes times the height, so the buffer fits the copy exactly;
        // array() returns the heap buffer's backing array.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }
}
