/*
 * Loads the whole PDF into memory once, in the constructor, and keeps the pdfbox document and
 * renderer. The size methods and getBitmap read them, and release closes and drops them. Every
 * method is synchronized, so release cannot close the document while a page is being drawn.
 */
package com.huawei.reader.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.huawei.reader.ReaderDataSource;
import com.radaee.util.PDFFileStream;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

/**
 * The pages of a PDF file: its bytes are read through PDFFileStream and the pages drawn by pdfbox.
 * A file that can't be read or isn't a PDF has no pages. Pages are drawn whole: the reader has no
 * zoom, so the client rectangle and rotation of getBitmap are not applied.
 */
public class TextReaderAdapter implements ReaderDataSource {
    private PDDocument document;

    private PDFRenderer renderer;

    public TextReaderAdapter(Context context, String path) {
        // pdfbox's Android resources are set up before any document is loaded.
        PDFBoxResourceLoader.init(context);
        PDFFileStream stream = new PDFFileStream();
        if (!stream.open(path)) {
            return;
        }
        try {
            byte[] data = new byte[stream.get_size()];
            // Only a full read is parsed; a short read leaves document null, so the file shows no
            // pages.
            if (stream.read(data) == data.length) {
                document = PDDocument.load(data);
                renderer = new PDFRenderer(document);
            }
        } catch (Exception e) {
            Log.e("TextReaderAdapter", "load error." + e);
        } finally {
            // This runs after every attempt that gets past open.
            stream.close();
        }
    }

    @Override
    public synchronized int getCount() {
        return document != null ? document.getNumberOfPages() : 0;
    }

    /**
     * The page's side as it is shown: a page turned by 90 or 270 degrees swaps width and height.
     */
    private float getSide(int index, boolean width) {
        if (document == null) {
            return 0;
        }
        PDPage pdPage = document.getPage(index);
        boolean turned = pdPage.getRotation() % 180 != 0;
        // width != turned picks the other side when the page is turned: a 612x792 crop box with
        // rotation 90 is 792 wide.
        return width != turned ? pdPage.getCropBox().getWidth() : pdPage.getCropBox().getHeight();
    }

    @Override
    public synchronized float getWidth(int index) {
        return getSide(index, true);
    }

    @Override
    public synchronized float getHeight(int index) {
        return getSide(index, false);
    }

    @Override
    public synchronized void release() {
        try {
            if (document != null) {
                document.close();
            }
        } catch (Exception e) {
            Log.e("TextReaderAdapter", "close error." + e);
        }
        // Set to null even when close fails, so later calls see zero pages and null bitmaps.
        document = null;
        renderer = null;
    }

    @Override
    public synchronized Bitmap getBitmap(int index, int srcWidth, int srcHeight, Rect clientRect, float rotation) {
        if (document == null) {
            return null;
        }
        try {
            // The scale is srcWidth divided by the shown width, and srcHeight is not read. At
            // scale 1 pdfbox renders at 72 dpi, and 1080 / 612 gives about 1.765.
            return renderer.renderImage(index, srcWidth / getWidth(index));
        } catch (Exception e) {
            Log.e("TextReaderAdapter", "render error." + e);
            // A null result makes ReaderView.run return early, keeping the page it already shows.
            return null;
        }
    }
}
