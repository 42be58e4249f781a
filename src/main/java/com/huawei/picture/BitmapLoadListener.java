package com.huawei.picture;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载完毕后的通知函数接口。
 * 
 */
public interface BitmapLoadListener
{
    /**
     * <p>
     * 加载图片Bitmap完毕。
     * </p>
     * 
     * @param imageView ImageView
     * @param bitmap bitmap
     */
    public void onBitmapLoaded(ImageView imageView, Bitmap bitmap);
}
