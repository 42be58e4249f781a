/*
 * Callbacks from ReaderView: taps come from touch handling, and finished page bitmaps come from
 * its shared render thread.
 */
package com.huawei.reader;

import android.graphics.Bitmap;

/**
 * Told by a ReaderView of taps on the page and of each page it shows.
 */
public interface ReaderListener {
    void onContentClicked();

    /**
     * Called on the reader's render thread, not the UI thread.
     */
    void onPageBitmapReady(Bitmap page);
}
