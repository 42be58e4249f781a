package com.huawei.picture;

import android.content.ContentResolver;

import java.util.List;

/**
 * 媒体扫描后台任务。
 * 
 */
final class MediaScanTask implements Runnable
{
    /**
     * List用于存放要扫描的图片的集合。
     */
    private final List list;
    
    /**
     * ContentResolver对象。
     */
    private final ContentResolver cr;
    
    MediaScanTask(ContentResolver contentResolver, List list)
    {
        this.cr = contentResolver;
        this.list = list;
    }
    
    /**
     * <p>
     * 重写run方法。
     * </p>
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // queryImages reads both stores itself and marks each bean with the store it came from.
        PictureUtil.queryImages(cr, list);
    }
}
