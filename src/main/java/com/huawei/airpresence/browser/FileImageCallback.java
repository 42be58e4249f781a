/*
 * Bitmap load listener that puts the delivered bitmap straight into the given ImageView;
 * ImageListAdapter passes a new one to its loader for each visible row.
 */
package com.huawei.airpresence.browser;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.huawei.picture.BitmapLoadListener;

/**
 * 描述 bitmap image callback.
 */
final class FileImageCallback implements BitmapLoadListener {
    FileImageCallback() {
        super();
    }

    @Override
    public final void onBitmapLoaded(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
