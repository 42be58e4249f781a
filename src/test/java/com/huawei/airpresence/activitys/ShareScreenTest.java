/*
 * Drives the connected main screen through a screen share with AppDriver, then checks the result
 * on StandIn.device, on the ScreenCapture singleton and on the activities that get started. Each
 * share is reached by calling chooseScreen and then consent, in that order, because consent reads
 * the activity-for-result that choosing the screen starts. After that, frame pushes one picture of
 * the main window through the capture's private imageListener, which is how StandIn receives a
 * frame. Every way of ending a share is checked with assertStoppedAndBack.
 */
package com.huawei.airpresence.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.input.IInputManager;
import android.hardware.input.InputManagerGlobal;
import android.media.ImageReader;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.capture.FloatWindow;
import com.huawei.airpresence.capture.ScreenCapture;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIn;

/**
 * Sharing the phone's screen with the stand-in's device from the connected main screen, stopping
 * it, and taps on the device's screen acting on the phone. The host has no capture consent screen
 * and no virtual display: the consent is answered as the system would, and each frame is the main
 * screen's window drawn into an ImageReader handed to the capture's frame listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    private final AppDriver driver = new AppDriver();

    /**
     * ScreenCapture.getInstance() returns one instance that outlives the activity, so its running
     * state would carry over between tests if tearDown did not stop it.
     */
    private final ScreenCapture capture = ScreenCapture.getInstance();

    private AirPresenceMainActivity main;

    private TextView button;

    @Before
    public void connect() throws Exception {
        // Storage permission is granted before driver.connected() builds the main screen.
        shadowOf(driver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = driver.connected();
        button = main.findViewById(R.id.air_presence_device_connection_btn);
        // Clears the app's started activities, so that later calls to getNextStartedActivity see
        // only what this test started, such as the overlay settings intent or the main screen
        // brought to the front.
        shadowOf(driver.app).clearNextStartedActivities();
    }

    @After
    public void tearDown() throws Exception {
        // The capture is stopped before the driver finishes, because the singleton would otherwise
        // still be running when the next test starts.
        capture.stopCapture();
        driver.finish();
    }

    /**
     * Checks that the latest dialog shows the expected message and only then returns its confirm
     * button, so each call also asserts which dialog is up; a different message fails the
     * assertEquals.
     */
    private View dialogButton(int messageId) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(main.getString(messageId),
                ((TextView) dialog.findViewById(R.id.air_presence_dialog_msg)).getText().toString());
        return dialog.findViewById(R.id.air_presence_dialog_btn_confirm);
    }

    /** The share button, then "screen" in the share dialog. */
    private void chooseScreen() throws Exception {
        driver.click(button);
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.air_presence_share_dialog_screen));
    }

    /** Gives the system's capture consent. */
    private void consent() throws Exception {
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        // The consent must have been requested with request code 100; anything else means another
        // activity-for-result was started.
        assertEquals(100, consent.requestCode);
        // Answers the consent with RESULT_OK and an empty data intent, which is the answer the
        // capture needs before it starts.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        driver.settle();
        // The share counts as started only when StandIn.device has both a token and sharing set.
        assertTrue(StandIn.device.token && StandIn.device.sharing);
        assertEquals(main.getString(R.string.air_presence_stop_share_desktop), button.getText().toString());
    }

    /** A frame of the phone's screen through the capture's frame listener; gives the screen. */
    private Bitmap frame() throws Exception {
        View window = main.getWindow().getDecorView();
        // The reader matches the window's size and holds at most one image, which is all a single
        // frame needs.
        ImageReader reader = ImageReader.newInstance(window.getWidth(), window.getHeight(), PixelFormat.RGBA_8888, 1);
        Canvas canvas = reader.getSurface().lockHardwareCanvas();
        window.draw(canvas);
        reader.getSurface().unlockCanvasAndPost(canvas);
        ((ImageReader.OnImageAvailableListener) ReflectionHelpers.getField(capture, "imageListener")).onImageAvailable(reader);
        reader.close();
        driver.settle();
        // The window is drawn a second time into a bitmap, giving the phone-side picture that the
        // device's frame is compared against.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        return screen;
    }

    private void assertStoppedAndBack() throws Exception {
        // Settles first, so that the queued work of the stop has run before its effects are
        // checked.
        driver.settle();
        assertFalse(capture.isRunning() || StandIn.device.sharing);
        assertEquals(main.getString(R.string.air_presence_share_desktop), button.getText().toString());
        // A stop must bring up AirTmpActivity and then start the main screen in front of it;
        // within 500 ms of idle time, AirTmpActivity must be finishing.
        Activity back = driver.next();
        assertTrue(back instanceof AirTmpActivity);
        Intent front = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(AirPresenceMainActivity.class.getName(), front.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(back.isFinishing());
    }

    @Test
    public void sharedScreenShowsOnTheDeviceAfterAskingToTakeOverAnotherPartysShare() throws Exception {
        File shown = new File(AppDriver.setting("screen.folder"), "screen.png");
        // Deleting the old file ensures that decodeFile later reads only what this run's frame
        // produced.
        shown.delete();
        // With another party already sharing, choosing the screen must first ask to take over, so
        // no consent request may exist before that dialog is confirmed.
        StandIn.otherShares();
        driver.settle();
        chooseScreen();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        AppDriver.tap(dialogButton(R.string.air_presence_aux_race_string));
        consent();
        // Overlay permission has not been granted, so after consent the app offers the
        // floating-window permission; confirming that offer opens the overlay settings, and no
        // bubble is created.
        AppDriver.tap(dialogButton(R.string.air_presence_open_floating_window_permission));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(driver.app).getNextStartedActivity().getAction());
        assertNull(ReflectionHelpers.getStaticField(FloatWindow.class, "bubbleView"));

        Bitmap screen = frame();
        Bitmap device = BitmapFactory.decodeFile(shown.getPath());
        // Checks the area as width times height, so the device's frame passes in either
        // orientation as long as it holds 1920 by 1080 pixels.
        assertEquals(1920 * 1080, device.getWidth() * device.getHeight());
        // Maps phone pixels to device pixels: if scaledWidth were 1440 and the screen 720 wide,
        // scale would be 2, and phone pixel (5, 5) would be compared with device pixel (offsetX /
        // 2 + 10, 10).
        float scale = capture.scaledWidth / screen.getWidth();
        long difference = 0;
        long samples = 0;
        // Samples the centre of every 10 by 10 cell, starting at 5, rather than every pixel.
        for (int x = 5; x < screen.getWidth(); x += 10) {
            for (int y = 5; y < screen.getHeight(); y += 10) {
                int phone = screen.getPixel(x, y);
                int big = device.getPixel((int) (capture.offsetX / 2 + x * scale), (int) (y * scale));
                // Shifts of 0, 8 and 16 pick the blue, green and red bytes of each ARGB pixel and
                // leave alpha out; samples counts one per channel compared.
                for (int shift = 0; shift < 24; shift += 8, samples++) {
                    difference += Math.abs((phone >> shift & 0xff) - (big >> shift & 0xff));
                }
            }
        }
        // the same but for the edges of what it shows (the device's frame is scaled up and 16-bit)
        assertTrue(difference < 10 * samples);
    }

    @Test
    public void shareStopsFromTheBubbleTheButtonTheDeviceOrASendErrorAndTheAppComesBack() throws Exception {
        // With overlays allowed, the share shows the floating bubble that the first stop goes
        // through.
        ShadowSettings.setCanDrawOverlays(true);
        chooseScreen();
        consent();
        View bubble = ReflectionHelpers.getStaticField(FloatWindow.class, "bubbleView");
        // A down and an up at the same point make a tap on the bubble, which opens its panel in
        // dialogView.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        driver.settle();
        View panel = ReflectionHelpers.getStaticField(FloatWindow.class, "dialogView");
        AppDriver.tap(panel.findViewById(R.id.air_presence_float_dialog_btn_confirm));
        assertStoppedAndBack();

        // Each round starts a new share; consent asserts the stop text on the button, so every
        // stop is tried from a running share.
        chooseScreen();
        consent();
        driver.click(button);
        AppDriver.tap(dialogButton(R.string.air_presence_stop_share_coifirm));
        assertStoppedAndBack();

        chooseScreen();
        consent();
        StandIn.stopShare();
        assertStoppedAndBack();

        chooseScreen();
        consent();
        // Result code 12 is the one that ConnectCodeUtil maps to the busy text, and that text is
        // what the toast must show.
        StandIn.sendFails(12);
        assertStoppedAndBack();
        assertEquals(main.getString(R.string.air_presence_connect_failed_busy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnTheDevicesScreenTapsThePhoneWhereItShowsAlsoAfterAShareWithoutTheButton() throws Exception {
        // The system's input manager, which the host lacks: keeps what is injected into this app's windows.
        BlockingQueue<MotionEvent> taps = new LinkedBlockingQueue<>();
        // Only injectInputEventToTarget is recorded; a copy of its event is queued, and the true
        // that add returns becomes the call's result, while every other method returns null.
        ShadowServiceManager.addBinderService(Context.INPUT_SERVICE, IInputManager.class, (IInputManager) Proxy.newProxyInstance(
                IInputManager.class.getClassLoader(), new Class<?>[] {IInputManager.class}, (input, method, args) ->
                method.getName().equals("injectInputEventToTarget") ? taps.add(MotionEvent.obtain((MotionEvent) args[0])) : null));
        // Clearing the cached instance makes InputManagerGlobal look up the input service again
        // and so pick up the proxy registered above.
        ReflectionHelpers.setStaticField(InputManagerGlobal.class, "sInstance", null);
        ShadowSettings.setCanDrawOverlays(true);
        // the share as it starts without the button after authorisation with other protocol versions
        main.onShareScreen();
        consent();
        Bitmap screen = frame();
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        // The tap target is the centre of the share button in screen coordinates.
        float x = at[0] + button.getWidth() / 2f;
        float y = at[1] + button.getHeight() / 2f;
        driver.waitForClick();
        // Reverses the frame mapping: the first argument is the row on the 1080-high device frame
        // and the second is the column, so with a 1920-high screen and y = 960, the row is 540.
        StandIn.tap(Math.round(y * 1080 / screen.getHeight()),
                Math.round(capture.offsetX / 2 + x * capture.scaledWidth / screen.getWidth()));
        driver.settle();
        // Two injected events are expected, each within 2 px of the button's centre, and each is
        // dispatched to the window so that together they click the button.
        for (int i = 0; i < 2; i++) {
            MotionEvent event = taps.poll(5, TimeUnit.SECONDS);
            assertEquals(x, event.getX(), 2);
            assertEquals(y, event.getY(), 2);
            main.getWindow().getDecorView().dispatchTouchEvent(event);
        }
        driver.settle();
        // That click, during a share, must open the stop confirmation dialog, which dialogButton
        // asserts by its message.
        dialogButton(R.string.air_presence_stop_share_coifirm);
    }
}
