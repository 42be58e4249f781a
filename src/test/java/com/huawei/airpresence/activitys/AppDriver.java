/*
 * Runs the app's screens under Robolectric and steps them the way a user would. Each screen is
 * built from the intent the app itself starts and recorded for finish(). settle() then alternates
 * between waiting for StandIn to go quiet and advancing the main looper, until two rounds bring
 * nothing new. Clicks go through tap(), which dispatches a real down/up pair to the view's window,
 * and lastClick spaces them a second apart. preview() feeds a drawn camera frame to the decoder
 * thread, and connected() chains mainScreen(), connectCode() and typeConnectCode() into a finished
 * connection.
 */
package com.huawei.airpresence.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.airpresence.R;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresence.qrCode.camera.CameraManager;
import com.huawei.airpresence.qrCode.decode.ScanResultHandler;
import com.huawei.airpresence.service.AirScreenShareService;

import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIn;

/**
 * Drives the app under Robolectric as a person does, against the stand-in (stubs/standin.properties):
 * starts screens the way the app starts them, lets the stand-in's answers and the main looper settle,
 * and connects the main screen to the stand-in's device by its connect code. Shared by the screen
 * tests; finish() closes what a test opened.
 */
public final class AppDriver {
    /** Size of the camera's preview frames. */
    private static final int WIDTH = 320;

    /**
     * Frame height in pixels; together with WIDTH it sets both the preview size and the frame
     * buffer length in preview().
     */
    private static final int HEIGHT = 240;

    /**
     * Every screen, preference and service binding in this driver goes through this Robolectric
     * application.
     */
    public final Application app = RuntimeEnvironment.getApplication();

    /**
     * Controllers of every screen start() opened, in opening order, so that finish() can pause,
     * stop and destroy each one.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /**
     * Wall-clock time at the end of the last click's settle; it is 0 before any click, so the
     * first waitForClick() returns at once.
     */
    private long lastClick;

    /** The system runs the share service that the main screen binds, and hands it its binder. */
    public AppDriver() {
        // Registers the binder of a created AirScreenShareService for bindService on that
        // component name, so a screen binding the service gets connected to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AirScreenShareService.class),
                Robolectric.buildService(AirScreenShareService.class).create().get().onBind(null));
    }

    /** The stand-in's settings. */
    public static String setting(String key) throws Exception {
        Properties settings = new Properties();
        // The properties file named by the airpresence.standin system property is read anew on
        // every call; a key it lacks yields null.
        try (InputStream in = new FileInputStream(System.getProperty("airpresence.standin"))) {
            settings.load(in);
        }
        return settings.getProperty(key);
    }

    /**
     * Lets every answer the stand-in has sent reach the screens, and the answers to what they ask
     * in turn, in rounds until two pass without a new answer. Frames are drawn only as the clock
     * moves (the connecting spinner turns for ever), so each round moves it on by a few frames;
     * what waits for the next frame runs in the quiet rounds.
     */
    public void settle() throws InterruptedException {
        // With the choreographer paused, frame callbacks follow the looper clock, which each round
        // moves on by 50 ms.
        ShadowChoreographer.setPaused(true);
        long sent = -1;
        // Example: if StandIn.awaitIdle() returns 3, 5, 5, 5, quiet goes 0, 0, 1, 2 and the loop
        // ends after the fourth round; any change in the count resets quiet to 0.
        for (int quiet = 0; quiet < 2; ) {
            long before = sent;
            sent = StandIn.awaitIdle();
            quiet = sent == before ? quiet + 1 : 0;
            // Runs everything due on the main looper within the next 50 ms of its clock, so
            // answers and frame callbacks reach the screens before the next count.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Builds the activity class the intent's component names with setup(), which creates, starts
     * and resumes it with this intent as its getIntent(); the intent must name a component.
     */
    public Activity start(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // Recorded before settling, so that finish() still closes the screen if settling or a
        // later assertion fails.
        screens.add(screen);
        settle();
        return screen.get();
    }

    /** Starts the app from its launcher activity with this EUA address, on a first or a later start. */
    public Activity launch(String euaAddress, boolean firstStart) throws Exception {
        // Both settings are in place before the launch intent starts; commit() writes the
        // preference synchronously, unlike apply().
        AppConfig.getInstance().setEuaAddress(euaAddress);
        app.getSharedPreferences("firstInstallApp", 0).edit().putBoolean("firstInstall", firstStart).commit();
        // The package manager's launch intent picks the activity the manifest marks as launcher.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The screen the last one started. */
    public Activity next() throws Exception {
        // Takes and removes the next intent the app started, and start() then builds that screen.
        return start(shadowOf(app).getNextStartedActivity());
    }

    /** A later start without an EUA address, to the main screen. */
    public AirPresenceMainActivity mainScreen() throws Exception {
        // An empty EUA address on a later start; the cast below fails if the launcher does not go
        // on to AirPresenceMainActivity.
        launch("", false);
        return (AirPresenceMainActivity) next();
    }

    /** Types a connect code into the main screen and sends it with its button. */
    public void typeConnectCode(AirPresenceMainActivity main, String code) throws Exception {
        ((EditText) main.findViewById(R.id.air_presence_connectcode_edit_text)).setText(code);
        // Sending through click() applies the one-second spacing and the settling to the code as
        // well.
        click(main.findViewById(R.id.air_presence_connectcode_img_stable));
    }

    /** Waits until the screens take a click again: they drop one within a second of the last (real clock). */
    public void waitForClick() throws InterruptedException {
        // Example: with the last click 300 ms ago this sleeps 700 ms; a second or more gone, or no
        // click yet, returns at once.
        Thread.sleep(Math.max(0, lastClick + 1000 - System.currentTimeMillis()));
    }

    /**
     * Clicks a view as a person does (see tap), not within a second of the last click: the screens
     * drop such clicks, timed by the real clock.
     */
    public void click(View view) throws Exception {
        timedClick(() -> tap(view));
    }

    /** Clicks the row at position of a list or grid, as laid out on the screen, as click(View) does a view. */
    public void click(AdapterView<?> list, int position) throws Exception {
        // getChildAt counts only laid-out rows, so the position is shifted by the first visible
        // one: position 5 with row 3 first on screen is child 2, and a row off screen gives null.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " is not on the screen", row);
        click(row);
    }

    /**
     * A finger's tap, through the view's window, on the middle of what the screen shows of the view:
     * it fails on a view that is hidden, disabled or has no room on the screen, and it reaches only
     * what a tap there reaches.
     */
    public static void tap(View view) {
        // These three checks keep a test from clicking anything a user could not reach.
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " is disabled", view.isEnabled());
        Rect shown = new Rect();
        assertTrue(view + " has no room on the screen", view.getGlobalVisibleRect(shown));
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one timestamp and one point, so the view sees a zero-length tap,
            // not a long press or a drag, at window coordinates as the root view expects.
            MotionEvent touch = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            window.dispatchTouchEvent(touch);
            // Each event goes back to MotionEvent's pool once it has been dispatched.
            touch.recycle();
        }
        // a list shows the tapped row pressed for a moment before it clicks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /**
     * A label, or a button that draws its own word, reads whole on the 320 dp screen: a label's lines
     * break only between words and fit its height, and the screen shows all of the view.
     */
    public static void assertReadsWhole(View view) {
        // A TextView is named by its text and any other view by its content description;
        // String.valueOf turns a missing description into the word null in the messages.
        String text = String.valueOf(view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription());
        if (view instanceof TextView) {
            TextView label = (TextView) view;
            Layout lines = label.getLayout();
            // Only the breaks between lines are checked, so the last line is skipped;
            // getLineEnd(line) - 1 is the last character kept on a line, which must be the space
            // before the next word.
            for (int line = 0; line < lines.getLineCount() - 1; line++) {
                assertEquals(text + " breaks inside a word", ' ', text.charAt(lines.getLineEnd(line) - 1));
            }
            // Text height plus top and bottom padding must fit within the view's height, or its
            // last lines are clipped.
            assertTrue(text + " is cut at the bottom",
                label.getTotalPaddingTop() + lines.getHeight() + label.getTotalPaddingBottom() <= label.getHeight());
        }
        Rect shown = new Rect();
        assertTrue(text + " has no room on the screen", view.getGlobalVisibleRect(shown));
        // The visible rect equals the view's size only when no parent or screen edge clips it.
        assertEquals(text + " is cut at the side", view.getWidth(), shown.width());
        assertEquals(text + " is cut at the bottom", view.getHeight(), shown.height());
    }

    /**
     * The wait comes before the tap and the timestamp after settle(), so the next click is spaced
     * a second from when this one's effects finished.
     */
    private void timedClick(Runnable click) throws Exception {
        waitForClick();
        click.run();
        settle();
        lastClick = System.currentTimeMillis();
    }

    /**
     * The main screen's camera hands on its next preview frame: white, with the text drawn as a QR
     * code (nothing for null); the frame is decoded and what follows settles.
     */
    public void preview(String text) throws Exception {
        // Reads the private camera field of the CameraManager singleton, so the main screen must
        // already have its camera, as after surfaceCreated.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Parameters parameters = camera.getParameters();
        // The frame built below is sized for exactly this preview size, so the two must agree.
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
        // At 3/2 bytes per pixel the buffer has NV21 shape: 320 × 240 = 76800 luminance bytes plus
        // 38400 chroma bytes, 115200 in all; filling it with 255 makes the picture white.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        if (text != null) {
            // The 200 × 200 code is offset by 60 columns and 20 rows, centring it (60 + 200 + 60 =
            // 320, 20 + 200 + 20 = 240); the highest index written is 219 × 320 + 259 = 70339,
            // inside the luminance plane.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        frame[(y + 20) * WIDTH + x + 60] = 0;
                    }
                }
            }
        }
        // Hands the frame to the preview callback the app registered, as the camera would.
        shadowOf(camera).invokePreviewCallback(frame);
        // Decoding runs on ScanResultHandler's decode thread; idling its looper runs the decode
        // now, and settle() then runs whatever that passes on to the main screen.
        HandlerThread decoder = ReflectionHelpers.getStaticField(ScanResultHandler.class, "decodeThread");
        shadowOf(decoder.getLooper()).idle();
        settle();
    }

    /** The stand-in device's connect code: its address as 8 hex digits, then its password. */
    public static String connectCode() throws Exception {
        StringBuilder code = new StringBuilder();
        for (String part : setting("device.address").split("\\.")) {
            code.append(String.format("%02X", Integer.parseInt(part)));
        }
        return code.append(setting("device.password")).toString();
    }

    /** The main screen, connected to the stand-in's device by its connect code. */
    public AirPresenceMainActivity connected() throws Exception {
        AirPresenceMainActivity main = mainScreen();
        typeConnectCode(main, connectCode());
        // Fails the calling test at once rather than returning a screen in any other state.
        assertEquals(ConnectionState.CONNECTSUCCESS, main.connectState);
        return main;
    }

    /** Closes the screens a test opened and drops the device's connection. */
    public void finish() throws Exception {
        // Each screen goes through pause, stop and destroy in that order, as the system closes an
        // activity.
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        // The connection is dropped and settled only after the screens are gone, so the next test
        // starts without a live connection.
        StandIn.dropConnection();
        settle();
    }
}
