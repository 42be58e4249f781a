/*
 * Checks PictureDecoder, which serves a list of PictureBean files as pages, and BitmapLruCache,
 * which holds thumbnails. write() saves a picture whose left half is red and right half blue, so
 * colour checks show which part of a page was decoded, cut or turned. Pages are fetched with
 * getBitmap(index, target width, target height, visible rect or null, rotation in degrees).
 */
package com.huawei.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureDecoderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A picture of width x height, its left half red and its right half blue. */
    private PictureBean write(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        // The clip limits the red fill to the left half, leaving the right half of the blue
        // background showing.
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        File file = new File(context.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(format, 100, out);
        out.close();
        PictureBean bean = new PictureBean();
        bean.setPath(file.getPath());
        bean.setWidth(width);
        bean.setHeight(height);
        // The bean carries the written size and byte length, since the decoder and cache read the
        // picture's size from the bean.
        bean.setSize(file.length());
        return bean;
    }

    private static PictureDecoder decoder(PictureBean... beans) {
        // The beans are wrapped in a new ArrayList, so the decoder gets a list of its own rather
        // than the fixed-size Arrays.asList view.
        return new PictureDecoder(new ArrayList(Arrays.asList(beans)));
    }

    /** JPEG shifts colours a little. */
    private static void assertColor(int color, Bitmap bitmap, int x, int y) {
        int pixel = bitmap.getPixel(x, y);
        // Each channel may differ by less than 50, which allows for JPEG shifts while still
        // telling red from blue.
        assertTrue(Math.abs(Color.red(pixel) - Color.red(color)) < 50 && Math.abs(Color.green(pixel) - Color.green(color)) < 50
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 50);
    }

    @Test
    public void picturesArePages() throws Exception {
        PictureDecoder pictures = decoder(write("a.png", 200, 100, Bitmap.CompressFormat.PNG),
                write("b.jpg", 60, 80, Bitmap.CompressFormat.JPEG));
        assertEquals(2, pictures.getCount());
        // Index 1 is the second bean, the 60x80 JPEG, whose size is reported as written.
        assertEquals(60f, pictures.getWidth(1), 0f);
        assertEquals(80f, pictures.getHeight(1), 0f);
        Bitmap page = pictures.getBitmap(1, 60, 80, null, 0);
        assertEquals(60, page.getWidth());
        assertColor(Color.RED, page, 10, 40);
        assertColor(Color.BLUE, page, 50, 40);
    }

    @Test
    public void zoomedViewIsCutAndPictureTurned() throws Exception {
        PictureDecoder pictures = decoder(write("c.png", 200, 100, Bitmap.CompressFormat.PNG));
        // Twice the size, the right half in view: all blue
        Bitmap cut = pictures.getBitmap(0, 400, 200, new Rect(200, 0, 400, 200), 0);
        assertEquals(200, cut.getWidth());
        assertColor(Color.BLUE, cut, 10, 10);
        // A quarter turn clockwise puts the left (red) half on top
        Bitmap turned = pictures.getBitmap(0, 200, 100, null, 90);
        // A 200x100 request turned 90 degrees comes back 200 pixels tall, so rotation swaps the
        // sides after scaling.
        assertEquals(200, turned.getHeight());
        assertColor(Color.RED, turned, 50, 20);
        assertColor(Color.BLUE, turned, 50, 180);
    }

    @Test
    public void largePictureIsSampledDown() throws Exception {
        // Over 1440x1440 pixels: a quarter of each side
        PictureDecoder pictures = decoder(write("d.png", 1600, 1600, Bitmap.CompressFormat.PNG));
        assertEquals(400, pictures.getBitmap(0, 1600, 1600, null, 0).getWidth());
    }

    /** The grid's thumbnails: each picture's own, and the cache weighs them by their bytes. */
    @Test
    public void thumbnailsAreCachedByTheWholePathAndWeighedInBytes() throws Exception {
        // The two names differ only by a dash, so the cache key must be the whole path for the
        // second lookup to miss.
        PictureBean dashed = write("sun-set.png", 40, 20, Bitmap.CompressFormat.PNG);
        PictureBean plain = write("sunset.png", 40, 20, Bitmap.CompressFormat.PNG);
        BitmapLruCache cache = new BitmapLruCache(new ImageSize());
        Bitmap[] loaded = new Bitmap[1];
        cache.loadBitmap(dashed, null, (view, bitmap) -> loaded[0] = bitmap);
        // The thumbnail loads on another thread; the loop waits up to two seconds for it to enter
        // the memory cache.
        for (int i = 0; i < 100 && cache.memoryCache.size() == 0; i++) {
            Thread.sleep(20);
        }
        // The callback that delivers the bitmap is posted to the main looper, so loaded[0] is set
        // only after it idles.
        shadowOf(Looper.getMainLooper()).idle();
        // The cache's size equals the bitmap's byte count, so entries are weighed in bytes rather
        // than counted.
        assertEquals(loaded[0].getByteCount(), cache.memoryCache.size());
        // loadBitmap returns null for a path not yet in memory; a hit on the dashed picture would
        // have returned its bitmap.
        assertNull(cache.loadBitmap(plain, null, (view, bitmap) -> { }));
    }
}
