/*
 * Listener given to the grid's bitmap loader; it sets the delivered bitmap on the target ImageView
 * and ignores the call when either the view or the bitmap is null.
 */
package com.huawei.airpresence.browser;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.huawei.picture.BitmapLoadListener;

/**
 * .
 * <bitmap回调>
 */
final class ImageGridBitmapCallback implements BitmapLoadListener {
    @Override
    public void onBitmapLoaded(ImageView imageView, Bitmap bitmap) {
        if (null == imageView || null == bitmap) {
            return;
        }
        imageView.setImageBitmap(bitmap);
    }
}
