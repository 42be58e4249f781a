/*
 * Delivers a bitmap decoded on a pool thread to the listener on the thread that created the
 * handler, together with the ImageView given to loadBitmap.
 */
package com.huawei.picture;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 图片加载Handler。
 * 
 * 
 */
final class ImageLoadHandler extends Handler
{
    /**
     * 图片加载完毕后的通知函数接口。
     */
    private final BitmapLoadListener callback;
    
    /**
     * 图片显示控件。
     */
    private final ImageView view;
    
    final BitmapLruCache cache;
    
    ImageLoadHandler(BitmapLruCache cache, BitmapLoadListener callback, ImageView view)
    {
        super();
        this.cache = cache;
        this.callback = callback;
        this.view = view;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // msg.obj is null when the bean was null or decoding failed, and callback must be non-null
        // here.
        callback.onBitmapLoaded(view, (Bitmap) msg.obj);
    }
}
