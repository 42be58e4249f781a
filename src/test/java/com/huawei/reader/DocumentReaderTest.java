/*
 * Checks that TextReaderAdapter reads page sizes from a PDF and renders pages scaled to a
 * requested size, and that it reports no pages for an unreadable or missing file. It also checks
 * that PDFFileStream refuses writes. ReaderView is checked to hand rendered pages to its listener
 * and to turn pages on a leftward swipe. writePdf() builds the two-page test file with PdfBox, and
 * the other tests render or inspect it.
 */
package com.huawei.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.huawei.reader.document.TextReaderAdapter;
import com.radaee.util.PDFFileStream;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentReaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String writePdf() throws Exception {
        return writePdf(context, new File(context.getCacheDir(), "two.pdf"));
    }

    /** Page 1: 600x800, a red square at 100..200 from its top left; page 2: 400x300, all blue. */
    public static String writePdf(Context context, File file) throws Exception {
        // PdfBox's resources are loaded from the context before any document is built.
        PDFBoxResourceLoader.init(context);
        PDDocument doc = new PDDocument();
        // Each row is width, height, fill RGB, then x, y and side of a square. PDF coordinates
        // start at the bottom left, so page 1's square at y 600 with side 100 spans 800-700=100 to
        // 200 from the top. Page 2's 400-side square at the origin covers the whole 400x300 page.
        float[][] pages = {{600, 800, 1, 0, 0, 100, 600, 100}, {400, 300, 0, 0, 1, 0, 0, 400}};
        for (float[] p : pages) {
            PDPage page = new PDPage(new PDRectangle(p[0], p[1]));
            doc.addPage(page);
            PDPageContentStream content = new PDPageContentStream(doc, page);
            content.setNonStrokingColor(p[2], p[3], p[4]);
            content.addRect(p[5], p[6], p[7], p[7]);
            content.fill();
            content.close();
        }
        doc.save(file);
        doc.close();
        return file.getPath();
    }

    @Test
    public void pdfOpensWithItsPagesAndDrawsThem() throws Exception {
        TextReaderAdapter pdf = new TextReaderAdapter(context, writePdf());
        assertEquals(2, pdf.getCount());
        assertEquals(600f, pdf.getWidth(0), 0.01f);
        assertEquals(800f, pdf.getHeight(0), 0.01f);
        assertEquals(400f, pdf.getWidth(1), 0.01f);
        assertEquals(300f, pdf.getHeight(1), 0.01f);
        // Page 1 is rendered at half scale, so the red square now spans 50..100 and (75,75) falls
        // inside it, while (200,300) is blank page.
        Bitmap page = pdf.getBitmap(0, 300, 400, null, 0);
        assertEquals(300, page.getWidth());
        assertEquals(400, page.getHeight());
        assertEquals(Color.RED, page.getPixel(75, 75));
        assertEquals(Color.WHITE, page.getPixel(200, 300));
        pdf.release();
        // After release the adapter reports no pages.
        assertEquals(0, pdf.getCount());
    }

    /** The file the pages are read from is opened read-only, and its stream says so. */
    @Test
    public void pdfStreamIsNotWriteable() throws Exception {
        PDFFileStream stream = new PDFFileStream();
        assertTrue(stream.open(writePdf()));
        assertFalse(stream.writeable());
        // write on the read-only stream returns 0, and the byte is not written.
        assertEquals(0, stream.write(new byte[] {1}));
        stream.close();
    }

    @Test
    public void unreadableFileHasNoPages() throws Exception {
        File notPdf = new File(context.getCacheDir(), "not.pdf");
        FileOutputStream out = new FileOutputStream(notPdf);
        out.write("not a document".getBytes("UTF-8"));
        out.close();
        assertEquals(0, new TextReaderAdapter(context, notPdf.getPath()).getCount());
        // A missing file, like a file that is not a PDF, yields zero pages instead of an
        // exception.
        assertEquals(0, new TextReaderAdapter(context, notPdf.getPath() + ".gone").getCount());
    }

    @Test
    public void readerViewHandsPagesToListenerAndTurnsOnSwipe() throws Exception {
        final BlockingQueue<Bitmap> pages = new LinkedBlockingQueue<Bitmap>();
        final int[] taps = new int[1];
        ReaderView view = new ReaderView(context);
        view.addReaderListener(new ReaderListener() {
            @Override
            public void onContentClicked() {
                taps[0]++;
            }

            @Override
            public void onPageBitmapReady(Bitmap page) {
                pages.add(page);
            }
        });
        view.setAdapter(new ReaderPagesAdapter(context, new TextReaderAdapter(context, writePdf())));
        // The view is laid out at 300x400 before start, so the pages are rendered for that size.
        view.layout(0, 0, 300, 400);
        view.start();
        Bitmap first = pages.poll(20, TimeUnit.SECONDS);
        assertNotNull(first);
        // The first page delivered is the portrait 600x800 page, so it comes back taller than
        // wide.
        assertTrue(first.getHeight() > first.getWidth());

        // A touch that ends where it began counts as a content click, not a swipe.
        touch(view, 250, 250);
        assertEquals(1, taps[0]);
        // Moving from 250 to 50 swipes left and turns to page 2, which is landscape and blue in
        // the middle.
        touch(view, 250, 50);
        Bitmap second = pages.poll(20, TimeUnit.SECONDS);
        assertNotNull(second);
        assertTrue(second.getWidth() > second.getHeight());
        assertEquals(Color.BLUE, second.getPixel(second.getWidth() / 2, second.getHeight() / 2));
        // No page after the last one
        touch(view, 250, 50);
        assertEquals(null, pages.poll(1, TimeUnit.SECONDS));
    }

    private static void touch(ReaderView view, float fromX, float toX) {
        // Down at time 0 and up at time 50, both at y 100, so only the horizontal movement differs
        // between a tap and a swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }
}
