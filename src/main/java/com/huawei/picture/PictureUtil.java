/*
 * Scans the media store for images, decodes files at a chosen sample rate and groups scanned
 * pictures by folder. scanPictures starts a thread that runs queryImages through MediaScanTask.
 * queryImages fills the given list with beans, sorts it newest first and announces the end with a
 * local "picRec" broadcast. groupByFolder turns such a list into PictureFolder objects and records
 * each path's bean in the static beanMap, which clearCache empties.
 */
package com.huawei.picture;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 
 *图片扫描工具类。
 * 
 */
public final class PictureUtil {

    /**
     * This maps paths to beans and is filled by groupByFolder; it grows across calls until
     * clearCache sets it to null.
     */
    public static Map beanMap;

    private static Context appContext;

    /**
     * 扫描sd卡和内存，查询图片信息和图片Path。扫描在后台线程中进行。
     * 
     * @param contentResolver - ContentResolver对象
     * @param list - 扫描到的图片列表
     * @param context - 用于发送扫描完成广播的上下文
     * @return 成功返回0，失败返回非0
     */
    public static int scanPictures(ContentResolver contentResolver, List list, Context context) {
        // queryImages sends its broadcast through this context, so it must be set before a scan
        // ends.
        appContext = context;
        if (contentResolver == null) {
            return -1;
        } else {
            // The method returns 0 as soon as the thread starts. The list is filled on that
            // thread, so callers should read it only after the "picRec" broadcast.
            MediaScanTask task = new MediaScanTask(contentResolver, list);
            Thread thread = new Thread(task);
            thread.start();
        }
        return 0;
    }

    /**
     * 查询图片信息。
     * 
     * @param cr ContentResolver对象
     * @param list List
     * @return int
     */
    protected static int queryImages(ContentResolver cr, List list) {
        // 图片集合
        if (list == null) {
            list = new ArrayList();
        }
        List imageUriList = new ArrayList();
        Cursor cursor = null;
        // Both stores are always queried in this order.
        imageUriList.add(Media.EXTERNAL_CONTENT_URI);
        imageUriList.add(Media.INTERNAL_CONTENT_URI);
        // 定义需要查询的列名
        String[] projection = {Media._ID,Media.DATA,Media.SIZE,Media.DISPLAY_NAME, Media.DATE_MODIFIED};
        try {
            for (Iterator j = imageUriList.iterator(); j.hasNext();) {
                Uri storeUri = (Uri) j.next();
                // 关闭上一次查询的cursor
                closeCursor(cursor);
                // Closing the previous cursor first keeps at most one open. A null cursor ends the
                // scan with -1, so any store not yet read is skipped.
                cursor = cr.query(storeUri, projection, null, null, null);
                if (null == cursor) {
                    return -1;
                } else if (cursor.getCount() == 0) {
                    Log.e("PictureUtil", "cursor.getCount() == 0.");
                    // An empty store is skipped, so the other store is still read.
                    continue;
                }
                cursor.moveToFirst();
                do {
                    PictureBean bean = new PictureBean();
                    bean.setPath(cursor.getString(cursor.getColumnIndex(Media.DATA)));
                    bean.setSize(cursor.getLong(cursor.getColumnIndex(Media.SIZE)));
                    // 添加单个图片实体的name元素
                    bean.setDisplayName(cursor.getString(cursor.getColumnIndex(Media.DISPLAY_NAME)));
                    // 添加单个图片实体的DateModified元素
                    bean.setDateModified(cursor.getString(cursor.getColumnIndex(Media.DATE_MODIFIED)));
                    Options bitmapOps = new Options();
                    bitmapOps.inJustDecodeBounds = true;
                    // A bounds-only decode reads the pixel size without allocating pixels; it
                    // leaves outWidth and outHeight at -1 when the file can't be decoded.
                    BitmapFactory.decodeFile(bean.getPath(), bitmapOps);
                    bean.setWidth(bitmapOps.outWidth);
                    bean.setHeight(bitmapOps.outHeight);
                    // Storage type follows the store being read.
                    bean.setStorageType(storeUri == Media.INTERNAL_CONTENT_URI ? 0 : 1);
                    // Only beans with a non-empty path, at most 8 << 20 bytes (8,388,608) and a
                    // readable pixel size are kept.
                    if (null != bean.getPath() && !"".equals(bean.getPath()) && bean.getSize() <= (8 << 20) && bean.getWidth() != -1
                            && bean.getHeight() != -1) {

                        // 图片集合赋值
                        list.add(bean);
                    }
                } while (cursor != null && cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e("PictureUtil", "getRealImagePath error.");
            // Any exception ends the scan with -1. Beans added so far remain and are still sorted.
            return -1;
        } finally {
            // 对图片集合进行排序
            Collections.sort(list, new BeanDateComparator());
            closeCursor(cursor);
            // The broadcast is sent from finally, so it fires after a failure as well as after
            // success.
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("picRec"));
        }
        return 0;
    }

    /**
     * <p>
     * 按给定采样率和格式将PictureBean解码成Bitmap并返回。
     * </p>
     * 
     * @param picBean PictureBean
     * @param sampleTimes int
     * @param config Config
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(PictureBean picBean, int sampleTimes, Bitmap.Config config) {
        Options opts = new Options();
        opts.inJustDecodeBounds = true;
        // This bounds-only decode allocates no pixels; its null result is replaced by the real
        // decode below.
        Bitmap bitmap = BitmapFactory.decodeFile(picBean.getPath(), opts);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sampleTimes;
        opts.inPreferredConfig = config;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        try {
            bitmap = BitmapFactory.decodeFile(picBean.getPath(), opts);
        } catch (Exception e) {
            Log.e("PictureUtil", "BitmapFactory.decodeFile error." + e);
        }
        return bitmap;
    }

    private static String getParentFolderName(String path) {
        // The second-to-last segment is taken: "/sdcard/DCIM/a.jpg" splits into "", "sdcard",
        // "DCIM" and "a.jpg", giving "DCIM". A path with no "/" has one segment, and index -1
        // throws ArrayIndexOutOfBoundsException.
        String[] folders = path.split("/");
        if (folders != null) {
            return folders[folders.length - 2];
        }
        return null;
    }

    public static List groupByFolder(List list) {
        if (beanMap == null) {
            beanMap = new HashMap(0);
        }
        List folders = new ArrayList();
        String[] folderNames;
        if (list != null) {
            // The TreeSet drops duplicate names and sorts them, so folders come out in name order.
            Set nameSet = new TreeSet();
            for (int i = 0; i < list.size(); i++) {
                String path = ((PictureBean) list.get(i)).getPath();
                nameSet.add(getParentFolderName(path));
            }
            folderNames = (String[]) nameSet.toArray(new String[0]);
            for (int x = 0; x < folderNames.length; x++) {
                PictureFolder folder = new PictureFolder();
                folder.setName(folderNames[x]);
                folders.add(folder);
                // Each folder rescans the whole list, which keeps the list's order within the
                // folder. Folders match on name only: /a/X/1.jpg, /a/Y/2.jpg and /b/X/3.jpg give X
                // with 1 and 3, and Y with 2.
                for (int j = 0; j < list.size(); j++) {
                    if (((PictureFolder) folders.get(x)).getName().equals(
                            getParentFolderName(((PictureBean) list.get(j)).getPath()))) {
                        // A path already in the folder is skipped, so within one call beanMap
                        // keeps the first bean for each path.
                        if (!((PictureFolder) folders.get(x)).getPictures().contains(((PictureBean) list.get(j)).getPath())) {
                            ((PictureFolder) folders.get(x)).getPictures().add(((PictureBean) list.get(j)).getPath());
                            beanMap.put(((PictureBean) list.get(j)).getPath(), list.get(j));
                        }
                    }
                }
            }
            return folders;
        }
        // A null list yields an empty folder list.
        return folders;
    }

    public static void clearCache() {
        if (beanMap != null) {
            beanMap.clear();
            beanMap = null;
        }
    }

    /**
     * 释放cursor。
     * 
     * @param cursor Cursor
     */
    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
