/*
 * Runs the share dialog of the connected main screen against StandIn.device, with documents and
 * pictures that the tests write to external storage and list in MediaStorage, a content provider
 * registered under the media authority. share() opens the dialog, waits for the document listing
 * thread and returns the browser screen; present() and turnPage() then wait until the device has
 * written a new screen.png, which shown() decodes so its pixels can be checked. MediaStorage keeps
 * its rows in an in-memory database that setUp creates afresh and tearDown closes, so no listing
 * leaks between tests. Stopping, whether from the app or from the device, is checked through
 * assertStopped.
 */
package com.huawei.airpresence.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.reader.DocumentReaderTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * Sharing PDF documents and pictures from the connected main screen's share dialog, against the
 * stand-in's device, with files the tests write and list in media storage.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFilesTest {
    private final AppDriver driver = new AppDriver();

    /**
     * Documents go under the Documents folder of external storage, which setUp creates.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Documents");

    private AirPresenceMainActivity main;

    private MediaStorage media;

    /** The device's screen, as the stand-in writes it. */
    private File screen;

    @Before
    public void setUp() throws Exception {
        // Registered under the media authority, so the app's media queries reach this provider
        // rather than the system's.
        media = Robolectric.setupContentProvider(MediaStorage.class, "media");
        folder.mkdirs();
        // The device's frame file sits in the folder named by the screen.folder setting; it is
        // deleted so an await on its existence waits for a fresh frame.
        screen = new File(AppDriver.setting("screen.folder"), "screen.png");
        screen.delete();
    }

    @After
    public void tearDown() throws Exception {
        driver.finish();
        // Closing the provider closes its database, so the next test's provider starts with empty
        // tables.
        media.shutdown();
    }

    /** Media storage as the app's queries read it: a table for each content path, rows that a test inserts. */
    public static class MediaStorage extends ContentProvider {
        private SQLiteDatabase db;

        private static String table(Uri uri) {
            // The path names the table: /external/images/media becomes external_images_media and
            // /external/file becomes external_file.
            return uri.getPath().substring(1).replace('/', '_');
        }

        @Override
        public boolean onCreate() {
            // A null path gives a database held in memory only.
            db = SQLiteDatabase.create(null);
            // The three tables the app's queries read; apart from _id, the columns carry no type,
            // so SQLite stores each value as given.
            for (String table : new String[] {"external_file", "external_images_media", "internal_images_media"}) {
                db.execSQL("create table " + table + " (_id integer primary key, _data, _size, _display_name, date_modified)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row's id comes from SQLite's insert, which is -1 when the row could not be
            // added.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public void shutdown() {
            db.close();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private void store(Uri uri, File file, long modified) {
        ContentValues row = new ContentValues();
        // The row carries the file's path, size and name as they are at this moment, so a file
        // grown later still reads with its old size here.
        row.put("_data", file.getPath());
        row.put("_size", file.length());
        row.put("_display_name", file.getName());
        row.put("date_modified", modified);
        driver.app.getContentResolver().insert(uri, row);
    }

    /** Lets the app's threads and the stand-in go on until done holds. */
    private void await(BooleanSupplier done) throws Exception {
        // Up to 200 rounds of 50 ms, about 10 seconds, settling the driver after each wait.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            driver.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A tap on a dialog's or the picture grid's view, which take quick taps. */
    private void press(View view) throws Exception {
        // Unlike the main screen's controls, these views take back-to-back taps, so no guard is
        // cleared and no wait comes first.
        AppDriver.tap(view);
        driver.settle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int resource(ImageView view) {
        // The resource id the image view's drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A picture of one colour in media storage. */
    private void picture(File file, int color, long modified) throws Exception {
        // A 200 by 100 bitmap filled with one colour; PNG is lossless, so each pixel decodes back
        // to that exact colour.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Listed in the external images table, where the picture browser finds it.
        store(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, modified);
    }

    /** The connected main screen's share dialog, and the screen its choice opens once the documents are looked up. */
    private AirFileBrowserActivity share(int choice) throws Exception {
        // The connection is made once per test; a second share in the same test reuses the main
        // screen.
        if (main == null) {
            main = driver.connected();
        }
        // The permission is granted before the dialog opens, every time, so the listing has
        // storage access.
        shadowOf(driver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.click(main.findViewById(R.id.air_presence_device_connection_btn));
        press(ShadowDialog.getLatestDialog().findViewById(choice));
        // Joining the thread by name makes the document list complete before the browser is
        // brought up.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("pdfFileListThread".equals(thread.getName())) {
                thread.join();
            }
        }
        // driver.next starts and returns the activity that the share choice launched.
        return (AirFileBrowserActivity) driver.next();
    }

    /** The document browser, with slides.pdf (two pages: a red square on white, then all blue) listed last. */
    private AirFileBrowserActivity documents() throws Exception {
        // Modified time 1, the same as broken.pdf in the first test, where the browser is expected
        // to list slides.pdf second.
        store(MediaStore.Files.getContentUri("external"),
                new File(DocumentReaderTest.writePdf(driver.app, new File(folder, "slides.pdf"))), 1);
        return share(R.id.air_presence_share_dialog_file);
    }

    /** OK on the preview presents it, until the device shows the page. */
    private void present(AirFileBrowserActivity browser) throws Exception {
        driver.click(browser.findViewById(R.id.air_presence_pdf_view_ok));
        // The device writes screen.png once it shows the page, so its appearing marks the end of
        // presenting.
        await(screen::exists);
    }

    /** The device's screen: the frame it shows. */
    private Bitmap shown() throws Exception {
        // Waits for the device to finish writing so the decoded frame is whole.
        StandIn.awaitIdle();
        return BitmapFactory.decodeFile(screen.getPath());
    }

    private void turnPage(AirFileBrowserActivity browser) throws Exception {
        // Deleted first so the await waits for the frame of the new page rather than the old one.
        screen.delete();
        View view = browser.readerView;
        // A swipe at height 100 from 10 pixels inside the right edge to x 10, lasting 50 ms, turns
        // to the next page.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() - 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 100, 0));
        await(screen::exists);
    }

    /** After a stop: the preview is closed, presenting is over, the list is back and the device no longer shows it. */
    private static void assertStopped(AirFileBrowserActivity browser, int list) {
        assertFalse(browser.findViewById(R.id.air_presence_pdf_view).isShown());
        // isPresenting must be back to false, and the device's sharing flag too.
        assertFalse(browser.isPresenting);
        assertTrue(browser.findViewById(list).isShown());
        assertFalse(StandIn.device.sharing);
    }

    @Test
    public void documentIsListedOpenedAndPresentedPageByPage() throws Exception {
        // A file with a pdf name but no pdf content, listed with modified time 1 like slides.pdf.
        File broken = new File(folder, "broken.pdf");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("no document".getBytes("UTF-8"));
        }
        store(MediaStore.Files.getContentUri("external"), broken, 1);
        AirFileBrowserActivity browser = documents();
        ListView list = browser.findViewById(R.id.air_presence_item_list);
        // Both files are listed: broken.pdf first, then slides.pdf.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        assertEquals("slides.pdf", text(row, R.id.air_presence_name));
        assertEquals(folder.getPath(), text(row, R.id.air_presence_path_name));
        assertEquals(R.drawable.air_presence_file_icon_pdf, resource(row.findViewById(R.id.air_presence_icon)));

        driver.click(list, 0);
        // The unreadable file raises the unknown-or-empty toast and opens no preview.
        assertEquals(browser.getString(R.string.air_presence_unknow_or_empty), ShadowToast.getTextOfLatestToast());
        try (RandomAccessFile grown = new RandomAccessFile(broken, "rw")) {
            // 30 << 20 is 31,457,280 bytes, 30 MiB; growing the file makes the second open raise
            // the too-large toast.
            grown.setLength(30 << 20);
        }
        driver.click(list, 0);
        assertEquals(browser.getString(R.string.air_presence_doc_share_local_error_file_too_large),
                ShadowToast.getTextOfLatestToast());

        driver.click(list, 1);
        assertTrue(browser.findViewById(R.id.air_presence_pdf_view_ok).isShown());
        assertEquals(0, browser.getRequestedOrientation());
        // Cancel on the preview closes it without presenting, and the same row is opened again for
        // real.
        driver.click(browser.findViewById(R.id.air_presence_pdf_view_cancel));
        assertFalse(browser.findViewById(R.id.air_presence_pdf_view).isShown());
        driver.click(list, 1);
        present(browser);
        // Page 1 (600x800) fills the frame's height, centred: its red square is at 555 + 150 * 1.35
        Bitmap page = shown();
        // Scale 1080 / 800 = 1.35 makes the page 810 wide; (1920 - 810) / 2 = 555 is the left
        // margin, so the square's edge at 150 lands at 555 + 202.5, near x 757, and at y 202.
        assertEquals(1920, page.getWidth());
        assertEquals(1080, page.getHeight());
        assertEquals(Color.RED, page.getPixel(757, 202));
        // Outside the page, the frame's margin at x 10 is black.
        assertEquals(Color.BLACK, page.getPixel(10, 540));
        turnPage(browser);
        assertEquals(Color.BLUE, shown().getPixel(960, 540));

        driver.click(browser.findViewById(R.id.air_presence_pdf_view_stop));
        // Stop asks for confirmation; pressing its confirm ends presenting.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.air_presence_dialog_btn_confirm));
        assertStopped(browser, R.id.air_presence_item_list);
    }

    @Test
    public void picturesArePickedInTheirFolderAndPresentedPageByPage() throws Exception {
        File trip = new File(Environment.getExternalStorageDirectory(), "Trip");
        trip.mkdirs();
        // Modified times 1 and 2 make sunset.png the newer picture, and its red is what the
        // folder's thumbnail must show.
        picture(new File(trip, "beach.png"), Color.BLUE, 1);
        picture(new File(trip, "sunset.png"), Color.RED, 2);
        AirFileBrowserActivity browser = share(R.id.air_presence_share_dialog_img);
        ListView folders = browser.findViewById(R.id.air_presence_imgfilelistView);
        // The folder's thumbnail is its newest picture
        await(() -> folders.getChildCount() == 1 && ((ImageView) folders.getChildAt(0).findViewById(
                R.id.air_presence_filephoto_imgview)).getDrawable() instanceof BitmapDrawable thumbnail
                && thumbnail.getBitmap().getPixel(5, 5) == Color.RED);
        View row = folders.getChildAt(0);
        assertEquals("Trip", text(row, R.id.air_presence_filename_textview));
        // The count reads as the number 2 followed by the air_presence_number string.
        assertEquals("2" + browser.getString(R.string.air_presence_number), text(row, R.id.air_presence_filecount_textview));

        driver.click(folders, 0);
        AirImgShowActivity pick = (AirImgShowActivity) driver.next();
        GridView grid = pick.findViewById(R.id.air_presence_photo_gridView);
        press(grid.getChildAt(0));
        // The title counts picks against the folder's total, so each tap adds one.
        assertEquals("Trip(1/2)", pick.titleText.getText().toString());
        press(grid.getChildAt(1));
        assertEquals("Trip(2/2)", pick.titleText.getText().toString());
        press(pick.findViewById(R.id.air_presence_done_Txt));
        // The picker's result is handed to the browser directly, as its onActivityResult would
        // receive it.
        shadowOf(browser).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        driver.settle();
        // After StandIn.otherShares, OK on the preview brings up a dialog whose confirm must be
        // pressed before presenting starts.
        StandIn.otherShares();
        driver.settle();
        driver.click(browser.findViewById(R.id.air_presence_pdf_view_ok));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.air_presence_dialog_btn_confirm));
        await(screen::exists);
        // The first picture presented is red and the next page blue, so sunset.png comes first in
        // this order.
        assertEquals(Color.RED, shown().getPixel(960, 540));
        turnPage(browser);
        assertEquals(Color.BLUE, shown().getPixel(960, 540));
        // The device ends the share from its side; the browser is expected to stop just as after
        // its own stop.
        StandIn.stopShare();
        driver.settle();
        assertStopped(browser, R.id.air_presence_imgfilelistView);

        driver.click(folders, 0);
        pick = (AirImgShowActivity) driver.next();
        // One picture is picked and then Back is pressed, which must cancel and leave nothing
        // selected.
        press(((GridView) pick.findViewById(R.id.air_presence_photo_gridView)).getChildAt(0));
        press(pick.findViewById(R.id.air_presence_photo_back_btn));
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pick).getResultCode());
        assertEquals(null, pick.selectedItems);
    }

    @Test
    public void whilePresentingTheMenuReachesTheDeviceAndFollowsIt() throws Exception {
        AirFileBrowserActivity browser = documents();
        driver.click(browser.findViewById(R.id.air_presence_item_list), 0);
        present(browser);
        // While presenting, the menu shows the connected device's name.
        assertTrue(((TextView) browser.findViewById(R.id.air_presence_pdf_view_connectd_device_txt)).length() > 0);
        for (int id : new int[] {R.id.air_presence_pdf_view_connectd_device_txt, R.id.air_presence_pdf_view_stop,
            R.id.air_presence_pdf_view_mic, R.id.air_presence_pdf_view_volum_minus, R.id.air_presence_pdf_view_volum_plus,
            R.id.air_presence_pdf_view_remote}) {
            AppDriver.assertReadsWhole(browser.findViewById(id));
        }

        ImageView mic = browser.findViewById(R.id.air_presence_pdf_view_mic);
        // Toggled twice from its current state, so the test leaves the mic as it found it.
        int micState = browser.presenceController.mailContent.getMicState();
        for (int state : new int[] {1 - micState, micState}) {
            driver.click(mic);
            assertEquals(state, browser.presenceController.mailContent.getMicState());
            assertEquals(state == 1 ? R.drawable.air_presence_menu_mic : R.drawable.air_presence_menu_mic_mute, resource(mic));
        }

        // Held down: pressed, repeated every 500 ms, released
        View plus = browser.findViewById(R.id.air_presence_pdf_view_volum_plus);
        List<String> keys = StandIn.device.keys;
        int sent = keys.size();
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        plus.performLongClick();
        // Held for 1200 ms, which at a 500 ms repeat gives the press plus at least one repeat
        // before the release.
        Thread.sleep(1200);
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, 1, 1, 0));
        driver.settle();
        // The release was a click too
        Thread.sleep(1000);
        // Taken after the extra second so that any entries sent late are counted too.
        List<String> held = keys.subList(sent, keys.size());
        // At least three entries, all but the last being the same repeated one, and the last a
        // single closing entry.
        assertTrue(held.size() >= 3 && Collections.frequency(held, "0,24") == held.size() - 1);
        assertEquals("2,24", held.get(held.size() - 1));

        driver.click(browser.findViewById(R.id.air_presence_pdf_view_remote));
        assertTrue(browser.remoteView.isShowing());
        press(browser.remoteView.findViewById(R.id.air_presence_remote_ctrl_ok));
        // A press on the remote's ok logs its pair, the last two entries of the shared key log.
        assertEquals(Arrays.asList("0,66", "2,66"), keys.subList(keys.size() - 2, keys.size()));
        // The first Back closes only the remote view; the second, at 952, asks to stop presenting.
        browser.onBackPressed();
        assertFalse(browser.remoteView.isShowing());

        browser.onBackPressed();
        driver.settle();
        press(ShadowDialog.getLatestDialog().findViewById(R.id.air_presence_dialog_btn_confirm));
        assertStopped(browser, R.id.air_presence_item_list);
        // Once the device drops the connection, the menu's mic and remote are expected to turn
        // disabled.
        StandIn.dropConnection();
        driver.settle();
        assertFalse(mic.isEnabled());
        assertFalse(browser.findViewById(R.id.air_presence_pdf_view_remote).isEnabled());
    }

    @Test
    public void withNothingStoredTheBrowsersSaySo() throws Exception {
        // No rows were stored in this test, so the document listing finds nothing.
        AirFileBrowserActivity documents = share(R.id.air_presence_share_dialog_file);
        View nothing = documents.findViewById(R.id.air_presence_no_document);
        assertTrue(nothing.isShown());
        assertEquals(documents.getString(R.string.air_presence_no_documents_text), text(nothing, R.id.air_presence_no_document_text));
        documents.onBackPressed();
        assertTrue(documents.isFinishing());

        AirFileBrowserActivity pictures = share(R.id.air_presence_share_dialog_img);
        View none = pictures.findViewById(R.id.air_presence_no_document);
        // The picture listing ends in the background, so the empty notice is awaited rather than
        // checked at once.
        await(none::isShown);
        assertEquals(pictures.getString(R.string.air_presence_no_photos_text), text(none, R.id.air_presence_no_document_text));
    }
}
