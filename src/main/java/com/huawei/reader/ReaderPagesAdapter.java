/*
 * Turns a page index into a bitmap by scaling the source's page size to fit the display, then
 * asking the source to draw the page unrotated.
 */
package com.huawei.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Gives a ReaderView the pages of a ReaderDataSource, each fitted whole into the screen. The
 * screen size is read for every page, so pages drawn after a rotation fit the new orientation.
 */
public class ReaderPagesAdapter {
    private final Context context;

    private final ReaderDataSource source;

    public ReaderPagesAdapter(Context context, ReaderDataSource source) {
        this.context = context;
        this.source = source;
    }

    public int getCount() {
        return source.getCount();
    }

    public Bitmap getPage(int index) {
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        float width = source.getWidth(index);
        float height = source.getHeight(index);
        // The smaller ratio wins: a 1080x1920 screen and a 612x792 page give min(1.765, 2.424), so
        // the page is drawn at 1080x1398 pixels.
        float scale = Math.min(screen.widthPixels / width, screen.heightPixels / height);
        return source.getBitmap(index, Math.round(width * scale), Math.round(height * scale), null, 0);
    }
}
