/*
 * A source of page sizes and page bitmaps for the reader, indexed from 0 to getCount minus 1.
 */
package com.huawei.reader;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * The pages a ReaderView shows: a document's pages or a list of pictures.
 */
public interface ReaderDataSource {
    int getCount();

    /**
     * The page's natural width; getHeight likewise.
     */
    float getWidth(int index);

    float getHeight(int index);

    /**
     * After release, TextReaderAdapter reports no pages and returns no bitmaps.
     */
    void release();

    /**
     * The page scaled to srcWidth x srcHeight, cut to clientRect (null or the whole rectangle for
     * the whole page), turned by rotation degrees. Null when the page can't be drawn.
     */
    Bitmap getBitmap(int index, int srcWidth, int srcHeight, Rect clientRect, float rotation);
}
