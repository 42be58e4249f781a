package com.huawei.airpresence.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresence.util.ActivityStack;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.logging.LogRecord;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import standin.StandIn;

/**
 * The main screen's title menu (the error-log and about pages) and its app-wide behaviour: a
 * language change, "don't keep activities" and Back on the idle main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() throws Exception {
        // Finishing the driver after each test closes what it opened, since several tests leave
        // pages open.
        driver.finish();
    }

    /** Plays a page's slide from its first frame to its last: Robolectric draws a slide's first frame only. */
    private static void endSlide(View page) {
        Animation slide = page.getAnimation();
        // The first call fixes the animation's start time when it is still waiting for its first
        // frame; the second, at start plus duration, runs it to its end so its finishing work
        // takes place.
        slide.getTransformation(0, new Transformation());
        slide.getTransformation(slide.getStartTime() + slide.getDuration(), new Transformation());
    }

    /** Opens the main screen's title menu and picks the row at this position: 1 logs, 2 about. */
    private Activity menu(int position) throws Exception {
        AirPresenceMainActivity main = driver.mainScreen();
        driver.click(main.findViewById(R.id.air_presence_connected_device_title_setting_img));
        // The popup list is the newest window added after the title button's tap, so it is the
        // last of the window views.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        driver.click(windows.get(windows.size() - 1).findViewById(R.id.air_presence_popwindow_list), position);
        // The row's click starts a new activity; driver.next brings it up and returns it.
        return driver.next();
    }

    /** Runs a step that ends the app; its System.exit is stopped at a security manager. */
    @SuppressWarnings("removal")
    private static void assertEndsTheApp(Runnable step) {
        // The manager in place before is kept so that the finally block puts it back even when the
        // step fails.
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status is carried in the message so the catch can check that the app ended
                // with 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            step.run();
            // fail throws an AssertionError, which the catch below does not take, so a step that
            // returns normally fails the test.
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(none);
        }
    }

    @Test
    public void errorLogSwitchTurnsTheLogsOnAndOffAndIsRemembered() throws Exception {
        // The log switch is turned on first so the page opens with the send view shown.
        AppConfig.getInstance().setLogSwitch(true);
        Activity logs = menu(1);
        View send = logs.findViewById(R.id.air_presence_send_callback_view);
        assertTrue(send.isShown());
        // Tapping the label turns the switch off, and the device is expected to receive option log
        // 0.
        driver.click(logs.findViewById(R.id.air_presence_log_text));
        assertEquals(0, StandIn.device.options.get("log"));
        assertFalse(send.isShown());
        // Logged while the switch is off; the file check at the end proves it never reached
        // ECS.txt.
        UiLog.debug("debug while off");

        // The same intent opens the page again, so its unchecked box shows the switch was
        // remembered.
        Activity again = driver.start(logs.getIntent());
        assertFalse(((CheckBox) again.findViewById(R.id.air_presence_error_log)).isChecked());
        assertFalse(again.findViewById(R.id.air_presence_send_callback_view).isShown());
        driver.click(again.findViewById(R.id.air_presence_error_log));
        assertEquals(1, StandIn.device.options.get("log"));
        assertTrue(AppConfig.getInstance().isLogSwitch());
        UiLog.debug("debug while on");
        String ecs = "";
        // Up to 100 rounds of 10 ms: each flushes the log records and rereads the file until the
        // message shows up.
        for (int i = 0; i < 100 && !ecs.contains("debug while on"); i++) {
            LogRecord.flush();
            Thread.sleep(10);
            ecs = Files.readString(new File(again.getFilesDir(), "log/ECS.txt").toPath());
        }
        assertTrue(ecs.contains("debug while on"));
        assertFalse(ecs.contains("debug while off"));
    }

    @Test
    public void sendReportZipsTheLogFolderAndOffersItToShare() throws Exception {
        // The report is made only when external storage reads as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppConfig.getInstance().setLogSwitch(true);
        Activity logs = menu(1);
        // Every byte value from 0 to 255 in turn, so the comparison proves the dump passes through
        // the zip unchanged.
        byte[] binary = new byte[256];
        for (int i = 0; i < binary.length; i++) {
            binary[i] = (byte) i;
        }
        // Written into the log folder so it is among the files the report zips.
        File dump = new File(logs.getFilesDir(), "log/dump.bin");
        Files.write(dump.toPath(), binary);
        driver.click(logs.findViewById(R.id.air_presence_send_callback_view));
        // the zip runs in the background behind the progress dialog, which its end closes
        assertEquals(logs.getString(R.string.air_presence_err_report_isziping),
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        Intent chooser = null;
        // Polls for up to 100 rounds of 50 ms, settling each time, until the share chooser has
        // been started.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            driver.settle();
            chooser = shadowOf(driver.app).getNextStartedActivity();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which carries the subject, the type and the
        // zip's uri.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("message/rfc822", share.getType());
        assertEquals("AirPresenceLog", share.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri zip = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", zip.getScheme());
        // The zip is read back through the content resolver, just as the app picked to share it
        // would read it.
        try (InputStream in = driver.app.getContentResolver().openInputStream(zip);
                ZipInputStream entries = new ZipInputStream(in)) {
            for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
                // Entry names are the files' full paths, so the dump is matched against its
                // absolute path.
                if (entry.getName().equals(dump.getPath())) {
                    assertArrayEquals(binary, entries.readAllBytes());
                    // Returning here skips the fail below; reaching it means no entry matched.
                    return;
                }
            }
        }
        fail("the zip holds no dump.bin");
    }

    @Test
    public void aboutPageShowsTheVersionOpensLicencesAndPrivacyAndSlidesTheCopyrightPage() throws Exception {
        Activity about = menu(2);
        // The about page hides the include_callback section.
        assertFalse(about.findViewById(R.id.air_presence_include_callback).isShown());
        assertTrue(((TextView) about.findViewById(R.id.air_presence_version)).getText().toString().startsWith("V6."));
        View list = about.findViewById(R.id.air_presence_include_about_list);
        View copyright = about.findViewById(R.id.air_presence_include_about_copyright);
        driver.click(about.findViewById(R.id.air_presence_copyrightstate));
        endSlide(list);
        assertTrue(copyright.isShown());
        assertFalse(list.isShown());

        // Parallel arrays: each page row must load the url string at the same index into its web
        // view.
        int[] pages = {R.id.air_presence_open_source_licenses, R.id.air_presence_open_privacystatement};
        int[] urls = {R.string.air_presence_open_source, R.string.air_presence_privacy_url};
        for (int i = 0; i < pages.length; i++) {
            driver.click(about.findViewById(pages[i]));
            Activity page = driver.next();
            assertEquals(about.getString(urls[i]),
                    shadowOf((WebView) page.findViewById(R.id.air_presence_webview_id)).getLastLoadedUrl());
            // Back on a web page finishes it and returns to the about page.
            driver.click(page.findViewById(R.id.air_presence_about_back_btn));
            assertTrue(page.isFinishing());
        }

        driver.click(about.findViewById(R.id.air_presence_copyright_back_btn));
        endSlide(copyright);
        assertFalse(copyright.isShown());
        assertTrue(list.isShown());
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void languageChangeEndsTheApp() throws Exception {
        Activity about = menu(2);
        // exitApp drops the app's activity stack as the process ends; the tests after this one need it.
        Field stack = ActivityStack.class.getDeclaredField("activities");
        stack.setAccessible(true);
        Object open = stack.get(ActivityStack.INSTANCE);
        driver.app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        try {
            // Idling the main looper for 50 ms delivers the broadcast, whose handler finishes the
            // activities and calls System.exit.
            assertEndsTheApp(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)));
        } finally {
            // Restored even when the check fails, so later tests still have an activity stack.
            stack.set(ActivityStack.INSTANCE, open);
        }
        assertTrue(about.isFinishing());
        // Every activity that was on the stack is expected to be finishing after the locale
        // change.
        assertTrue(((Stack<?>) open).stream().allMatch(a -> ((Activity) a).isFinishing()));
    }

    @Test
    public void dontKeepActivitiesIsWarnedOfOnTheMainScreen() throws Exception {
        // Set before the main screen is created so that its start-up check sees the setting on;
        // the finally block puts it back to 0 for later tests.
        Settings.Global.putInt(driver.app.getContentResolver(), "always_finish_activities", 1);
        try {
            driver.mainScreen();
        } finally {
            Settings.Global.putInt(driver.app.getContentResolver(), "always_finish_activities", 0);
        }
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // The warning's button is expected to open the system's developer settings.
        driver.click(warning.findViewById(R.id.air_presence_if_always_finish_dialog_btn));
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
                shadowOf(driver.app).getNextStartedActivity().getAction());
    }

    @Test
    public void backOnTheIdleMainScreenEndsTheApp() throws Exception {
        AirPresenceMainActivity main = driver.mainScreen();
        // Cleared first so that wasKilled below reflects only this Back press.
        ShadowProcess.clearKilledProcesses();
        // Back on the idle main screen must both kill the process and exit with status 0.
        assertEndsTheApp(main::onBackPressed);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
