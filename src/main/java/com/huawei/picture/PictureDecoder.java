/*
 * Supplies the ReaderDataSource methods for a list of PictureBeans: a count, each picture's pixel
 * width and height, and a bitmap for a view size and rotation. For a full view the sample rate
 * comes from pixel count and file size. For a region it comes from the zoom scale, and the bitmap
 * is then scaled and cropped. Decodes from all instances run one at a time under a static lock.
 */
package com.huawei.picture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.huawei.reader.ReaderDataSource;

import java.util.List;

/**
 * 图片数据提供类。
 */
public final class PictureDecoder implements ReaderDataSource {
    /**
     * List用于存放图片对象的集合。
     */
    private List beans;

    /**
     * This holds the most recent decode; in the full-view branch it is also the returned bitmap,
     * so release recycles a bitmap that a caller may still hold.
     */
    private Bitmap bitmap;

    private Matrix matrix;

    private static final byte[] LOCK = new byte[0];

    public PictureDecoder(List beans) {
        if (beans != null) {
            this.beans = beans;
        }
        matrix = new Matrix();
    }

    /**
     * This replaces bitmap with a rotated copy; a rotation of 0 keeps the decoded bitmap
     * unchanged.
     */
    private void rotate(float rotation) {
        if (rotation == 0) {
            return;
        }
        matrix.setRotate(rotation);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    private Bitmap decodeBitmap(int index, int srcWidth, int srcHeight, Rect clientRect, float rotation) {

        if (beans == null) {
            return null;
        }

        PictureBean bean = (PictureBean) beans.get(index);
        if (bean == null) {
            return null;
        }
        synchronized (LOCK) {
            int pixelSample = 1;
            // > 921600 && <= 2073600
            long totalPixel = bean.getWidth() * bean.getHeight();
            // Example: 1920×1080 is 2,073,600 pixels, exactly the upper bound, so pixelSample is
            // 2; 4000×3000 gives 4.
            if (totalPixel > 1280 * 720 && totalPixel <= 1440 * 1440) {
                pixelSample = 2;
            } else if (totalPixel > 1440 * 1440) {
                pixelSample = 4;
            }

            // These are units of 500 KB, rounded down: a 2,000,000-byte file is 1953 KB, which is
            // 3 units, so sizeSample is 2.
            int sizeUnits = (int) (bean.getSize() / 1024) / 500;
            // A null clientRect, or one exactly the size of srcWidth×srcHeight, counts as a full
            // view.
            if (clientRect == null || (srcHeight == clientRect.bottom - clientRect.top && srcWidth == clientRect.right
                    - clientRect.left)) {
                int sizeSample;
                switch (sizeUnits) {
                case 0:
                case 1:
                case 2:
                    sizeSample = 1;
                    break;
                case 3:
                case 4:
                    sizeSample = 2;
                    break;
                default:
                    sizeSample = 4;
                    break;
                }
                // 取像素数与文件大小两者得出的采样率中的较大值
                bitmap = PictureUtil.decodeSampledBitmap(bean, pixelSample <= sizeSample ? sizeSample : pixelSample,
                        Bitmap.Config.ARGB_8888);
                rotate(rotation);
                return bitmap;
            } else {

                // 取垂直与水平放大比例中的较大值
                float scale = Math.max((float) srcHeight / (float) (clientRect.bottom - clientRect.top),
                        (float) srcWidth / (float) (clientRect.right - clientRect.left));

                // Only files above 2500 KB (sizeUnits > 4) are sampled for zoomed views. A scale from
                // 1.5 to 2 samples by 2.
                boolean twoByScale = scale >= 1.5d && scale <= 2.0d && sizeUnits > 4;
                // Example: 2000×1500 against a 1000×1000 rect gives scale 2.0, so a file of 5 or
                // more units decodes at 2. A scale of 1.2 decodes at 4, and any other case at 1.
                boolean fourByScale = scale > 1.0d && scale < 1.5d && sizeUnits > 4;

                if (fourByScale) {
                    bitmap = PictureUtil.decodeSampledBitmap(bean, 4, Bitmap.Config.ARGB_8888);
                } else if (twoByScale) {
                    bitmap = PictureUtil.decodeSampledBitmap(bean, 2, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = PictureUtil.decodeSampledBitmap(bean, 1, Bitmap.Config.ARGB_8888);
                }

                rotate(rotation);// 旋转
                // The bitmap is stretched to srcWidth×srcHeight and clientRect is cut from it, so
                // clientRect must lie inside that size or createBitmap throws
                // IllegalArgumentException.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, srcWidth, srcHeight, false);
                if (scaled == null) {
                    return null;
                }
                return Bitmap.createBitmap(scaled, clientRect.left, clientRect.top,
                        clientRect.right - clientRect.left, clientRect.bottom - clientRect.top);
            }
        }
    }

    @Override
    public synchronized int getCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public synchronized float getWidth(int index) {
        // This returns 0 for a missing or empty list; otherwise index must be in range or List.get
        // throws.
        return beans != null && beans.size() > 0 ? ((PictureBean) beans.get(index)).getWidth() : 0;
    }

    @Override
    public synchronized float getHeight(int index) {
        return beans != null && beans.size() > 0 ? ((PictureBean) beans.get(index)).getHeight() : 0;
    }

    @Override
    public void release() {
        if (beans != null) {
            // This clears the caller's own list, since the constructor keeps that reference.
            beans.clear();
        }
        beans = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    @Override
    public Bitmap getBitmap(int index, int srcWidth, int srcHeight, Rect clientRect, float rotation) {
        return decodeBitmap(index, srcWidth, srcHeight, clientRect, rotation);
    }

}
