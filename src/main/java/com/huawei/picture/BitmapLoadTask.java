/*
 * Decodes one picture on a pool thread of BitmapLruCache, sends the result to an ImageLoadHandler,
 * then stores it in the cache's memory cache under the given key. The sample rate depends on
 * whether the picture fits inside the cache's thumbnail size and, if not, on its file size. The
 * message is sent before the cache is filled, so the listener can run before the bitmap is cached.
 */
package com.huawei.picture;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 加载单幅图片。
 */
final class BitmapLoadTask implements Runnable
{
    /**
     * 图片bean。
     */
    private final PictureBean bean;
    
    /**
     * 图片处理消息。
     */
    private final Handler handler;
    
    /**
     * This is shared with the owning BitmapLruCache: run reads its thumbnail size and writes to
     * its memory cache.
     */
    final BitmapLruCache cache;
    
    /**
     * 图片缓存的key。
     */
    private final String key;
    
    BitmapLoadTask(BitmapLruCache cache, PictureBean bean, Handler handler, String key)
    {
        this.cache = cache;
        this.bean = bean;
        this.handler = handler;
        this.key = key;
    }
    
    /**
     * <p>
     * 
     * 重写run方法。
     * </p>
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        Bitmap bitmap = null;
        if (bean == null)
        {
            Log.e("PicLruCach", "bean is null.");
        }
        else
        {
            // 声明显示图片的格式
            Bitmap.Config bitmapType = Bitmap.Config.RGB_565;
            // Both comparisons are strict: against the default 200×200 size, a 200×150 picture
            // takes the sampled branch.
            if (bean.getWidth() < cache.thumbnailSize.maxWidth && bean.getHeight() < cache.thumbnailSize.maxHeight)
            {
                bitmap = PictureUtil.decodeSampledBitmap(bean, 1, bitmapType);
            }
            else
            {
                // 1536KB
                int sample;
                if (bean.getSize() > 1572864L)
                {
                    sample = 16;
                }
                else if (Build.BRAND.equals("Xiaomi"))
                {
                    sample = 4;
                }
                else
                {
                    sample = 3;
                }
                bitmap = PictureUtil.decodeSampledBitmap(bean, sample, bitmapType);
            }
        }
        
        // The message is sent even when bitmap is null, so the listener also hears of a missing
        // bean or a failed decode.
        Message msg = handler.obtainMessage();
        msg.obj = bitmap;
        handler.sendMessage(msg);
        
        if (key != null && bitmap != null)
        {
            // If another task has already cached this key, the bitmap stored first is kept.
            if (cache.memoryCache.get(key) == null)
            {
                cache.memoryCache.put(key, bitmap);
            }
        }
        else
        {
            Log.e("PicLruCach", "inpur param imgPath or bitmap is null.");
        }
    }
}
