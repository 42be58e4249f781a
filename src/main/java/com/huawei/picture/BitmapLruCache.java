/*
 * Keeps decoded pictures in a memory LruCache keyed by file path and decodes cache misses on a
 * lazily created pool of five threads. loadBitmap returns a cached bitmap at once; on a miss it
 * returns null, and a BitmapLoadTask later decodes the file, hands the bitmap to the listener
 * through an ImageLoadHandler and fills the cache. release empties the cache and shuts the pool
 * down; a later load builds a new pool.
 */
package com.huawei.picture;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BitmapLruCache {
    // 用于缓存的最大连续可用内存
    public static final int LARGE_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 8;

    public static final int MEDIUM_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 12;

    public static final int DEFAULT_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 16;

    LruCache memoryCache;

    private int cacheSize = MEDIUM_CACHE_SIZE;

    private ExecutorService executor;

    ImageSize thumbnailSize;

    /**
     * This leaves thumbnailSize null, while BitmapLoadTask reads its maxWidth on every cache miss,
     * so loads need a cache built with an ImageSize.
     */
    public BitmapLruCache() {
        this(DEFAULT_CACHE_SIZE);
    }

    private BitmapLruCache(int cacheSize) {
        this(cacheSize, null);
    }

    /**
     * BitmapLruCache构造方法。
     * 
     * @param cacheSize 缓存空间大小
     * @param thumbnailSize 缩略图尺寸，图片实际尺寸小于该值时不做采样
     */
    private BitmapLruCache(final int cacheSize, ImageSize thumbnailSize) {
        this.cacheSize = cacheSize;
        // Each bitmap counts its bytes, so cacheSize caps the memory that the bitmaps take.
        this.memoryCache = new LruCache(cacheSize) {
            @Override
            protected int sizeOf(Object key, Object value) {
                return ((Bitmap) value).getByteCount();
            }
        };
        this.thumbnailSize = thumbnailSize;
    }

    public BitmapLruCache(ImageSize thumbnailSize) {
        this(DEFAULT_CACHE_SIZE, thumbnailSize);
    }

    /**
     * 获取单例ExecutorService,获取5个固定的线程。
     * 
     * @return ExecutorService
     */
    private ExecutorService getExecutor() {
        // The lock is the ExecutorService class, so all cache instances share it while each
        // creates its own pool.
        synchronized (ExecutorService.class) {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(5);
            }
        }
        return executor;
    }

    /**
     * <p>
     * 加载单幅图片。
     * </p>
     * 
     * @param picBean PictureBean
     * @param imgView ImageView
     * @param callback BitmapLoadListener
     * @return Bitmap
     */
    public Bitmap loadBitmap(PictureBean picBean, ImageView imgView, BitmapLoadListener callback) {
        if (picBean == null) {
            Log.e("PicLruCach", "inpur param picBean is null.");
            return null;
        }
        Bitmap bitmap = null;
        // The key is the picture's whole path.
        String imgPath = picBean.getPath();
        bitmap = (Bitmap) memoryCache.get(imgPath);
        if (bitmap != null) {
            return bitmap;
        }

        // The handler is created on the calling thread, so that thread needs a Looper and the
        // listener runs on it.
        ImageLoadHandler handler = new ImageLoadHandler(this, callback, imgView);
        getExecutor().execute(new BitmapLoadTask(this, picBean, handler, imgPath));
        return null;
    }

    public void release() {
        if (memoryCache != null) {
            memoryCache.evictAll();
        }
        // shutdown lets queued loads finish, and they may put bitmaps back into the cache that was
        // just emptied.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }

        this.executor = null;
    }

    public void releaseNow() {
        // This interrupts running loads and drops queued ones, but the memory cache keeps its
        // bitmaps.
        if (null != executor && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
    }

}
