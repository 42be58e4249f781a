/*
 * Robolectric tests that take the main screen through each way of reaching the device and check
 * what the user sees afterwards. Every test gets a fresh AppDriver, opens the main screen through
 * it, and acts with typeConnectCode, click, tap or preview. The outcome is read from connectState,
 * the detail labels, the latest dialog or the latest toast. Tests that switch StandIn into a
 * failing mode restore it in a finally block, because its state outlives the test. tearDown closes
 * all screens and drops the connection.
 */
package com.huawei.airpresence.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * Connecting to the device from the main screen as a person does, against the stand-in
 * (stubs/standin.properties): by connect code, with or without the projection-code (EUA) server, and
 * by QR code; failures, retry, cancel, disconnect and the device's drop; the EUA settings.
 * The host makes no camera surface: the tests call surfaceCreated as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    /**
     * JUnit creates a new instance for each test, so every test has its own driver and its own
     * list of screens.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() throws Exception {
        // Runs even when a test fails, so no screen and no device connection carries over into the
        // next test.
        driver.finish();
    }

    private static String text(View view) {
        // Throws a ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static String text(AirPresenceMainActivity main, int id) {
        return text(main.findViewById(id));
    }

    private static Dialog dialog() {
        // The last dialog the app created; it can be null or already dismissed, so callers that
        // expect none check both.
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText() {
        // Every app dialog read here carries its message in air_presence_dialog_msg.
        return text(dialog().findViewById(R.id.air_presence_dialog_msg));
    }

    /** A later start with this EUA address, never detected before, to the main screen. */
    private AirPresenceMainActivity euaScreen(String euaAddress) throws Exception {
        // Clearing the stored detection result makes the launch take the given EUA address as if
        // no detection had happened.
        AppConfig.getInstance().setDetectResultIp("");
        driver.launch(euaAddress, false);
        return (AirPresenceMainActivity) driver.next();
    }

    private static void assertConnectedTo(AirPresenceMainActivity main, String address) throws Exception {
        // The name label must show the device.name setting, and the address label the address that
        // was actually connected to.
        assertEquals(ConnectionState.CONNECTSUCCESS, main.connectState);
        assertEquals(AppDriver.setting("device.name"), text(main, R.id.air_presence_device_connection_detail_name_txt));
        assertEquals(address, text(main, R.id.air_presence_device_connection_detail_ip_txt));
    }

    private static void assertScanScreen(AirPresenceMainActivity main) {
        assertEquals(ConnectionState.NOTCONNECT, main.connectState);
        // The visible code field shows that the scan layout is back, not merely the state flag.
        assertTrue(main.findViewById(R.id.air_presence_connectcode_edit_text).isShown());
    }

    private static void assertFailed(AirPresenceMainActivity main, int reason) {
        assertEquals(ConnectionState.CONNECTFAILED, main.connectState);
        // The reason is read from the detail area's failure text, not from a dialog.
        assertEquals(main.getString(reason), text(main, R.id.air_presence_device_connection_fial_txt));
    }

    /** The camera is allowed and the main screen scans, on the surface the system makes. */
    private void startScan(AirPresenceMainActivity main) throws Exception {
        // Granting before the click lets the scan start with no permission dialog.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);
        driver.click(main.findViewById(R.id.air_presence_scan_img_stable));
        main.surfaceCreated(((SurfaceView) main.findViewById(R.id.air_presence_preview_view)).getHolder());
    }

    /** A device's QR code: its addresses in the order tried, its network "Room" (Base64) and password. */
    private static String qrCode(String first, String second) {
        // wifiClientIp is the first address tried and wifiApIp the second; the network name and
        // password are the same in every test.
        return "{\"wifiClientIp\":\"" + first + "\",\"wifiApIp\":\"" + second
            + "\",\"connectApSsid\":\"Um9vbQ==\",\"devpwd\":\"123456\"}";
    }

    @Test
    public void connectCodeSentWithTheEnterKeyShowsTheConnectedDeviceAndItsControls() throws Exception {
        AirPresenceMainActivity main = driver.mainScreen();
        EditText edit = main.findViewById(R.id.air_presence_connectcode_edit_text);
        edit.setText(AppDriver.connectCode());
        // A down and an up Enter event on the field make one key press.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Key events do not go through click(), so the answers are settled by hand here.
        driver.settle();
        assertConnectedTo(main, AppDriver.setting("device.address"));
        assertEquals(main.getString(R.string.air_presence_share_desktop), text(main, R.id.air_presence_device_connection_btn));
        assertTrue(main.findViewById(R.id.air_presence_device_connection_btn).isShown());
        // protocol 3.0: call and camera control, enabled once the web-control channel is up
        for (int id : new int[] {R.id.air_presence_device_connection_call, R.id.air_presence_camctrl,
            R.id.air_presence_device_connection_mic, R.id.air_presence_device_connection_remote}) {
            assertTrue(main.findViewById(id).isShown());
            assertTrue(main.findViewById(id).isEnabled());
        }
    }

    @Test
    public void projectionCodeIsLookedUpOnTheEuaServer() throws Exception {
        AirPresenceMainActivity main = euaScreen(AppDriver.setting("eua.address"));
        // With the EUA address set, the projection code is not a connect code; it reaches
        // device.address only through the server's lookup.
        driver.typeConnectCode(main, AppDriver.setting("projection.code"));
        assertConnectedTo(main, AppDriver.setting("device.address"));
    }

    @Test
    public void wrongCodesRetriedShowTheTriesLeftThenTheLockMinutesCountedDown() throws Exception {
        AirPresenceMainActivity main = euaScreen(AppDriver.setting("eua.address"));
        View retry = main.findViewById(R.id.air_presence_device_connection_bottom_layout);
        try {
            // The server rejects this code; each rejection shows the tries left, and the retry
            // button sends the same code again.
            driver.typeConnectCode(main, "0A0B0C99");
            // The first rejection shows 4 tries left and each retry lowers the count by one, down
            // to 1; the retry in the last round is the fifth attempt, which starts the lock.
            for (int left = 4; left > 0; left--) {
                assertEquals(main.getString(R.string.air_presence_error_connect_code2).replace("%s", "" + left),
                    dialogText());
                // Each dialog is confirmed before the retry, as a user must.
                AppDriver.tap(dialog().findViewById(R.id.air_presence_dialog_btn_confirm));
                driver.click(retry);
            }
            // the screen's timer shows the minutes at once, and then each minute
            for (int i = 0; i < 200 && AppManager.getInstance().lockMinutes == 5; i++) {
                // Polls for up to 200 × 10 ms = 2 s of real time for the timer to move
                // AppManager's lockMinutes off 5; settle() then lets what it posted reach the
                // screen.
                Thread.sleep(10);
            }
            driver.settle();
            // Each pass checks the minutes shown, from 5 down to 1, with retry hidden, then runs
            // one CountdownTask directly as a minute's tick; after the fifth tick the retry button
            // is back.
            for (int minutes = 5; minutes > 0; minutes--) {
                assertEquals(main.getString(R.string.air_presence_error_connect_over_3).replace("%s", "" + minutes),
                    text(main, R.id.air_presence_device_connection_fial_txt));
                assertFalse(retry.isShown());
                new CountdownTask(main).run();
                driver.settle();
            }
            assertTrue(retry.isShown());
        } finally {
            // Ends the lock in StandIn even if an assertion failed, so later tests can connect
            // again.
            StandIn.euaLockEnds();
        }
    }

    @Test
    public void deviceTheEuaServerGivesOutOfReachFailsWithTheTriesLeft() throws Exception {
        AirPresenceMainActivity main = euaScreen(AppDriver.setting("eua.address"));
        // The device stops answering, so the address the server hands out cannot be reached; the
        // dialog still shows all 5 tries, so an unreachable device does not count as a wrong code.
        StandIn.deviceAnswers(false);
        try {
            driver.typeConnectCode(main, AppDriver.setting("projection.code"));
            assertFailed(main, R.string.air_presence_connect_failed);
            assertEquals(main.getString(R.string.air_presence_error_connect_code2).replace("%s", "5"), dialogText());
        } finally {
            StandIn.deviceAnswers(true);
        }
    }

    @Test
    public void failureOnAClosingScreenShowsNoDialog() throws Exception {
        AirPresenceMainActivity main = driver.mainScreen();
        // finish() only marks the activity as finishing; the screen stays in the driver's list and
        // still receives the failed connect.
        main.finish();
        // The first 8 characters carry the device's address and 999999 takes the place of its
        // password, so the address is right but the password is not.
        driver.typeConnectCode(main, AppDriver.connectCode().substring(0, 8) + "999999");
        assertFailed(main, R.string.air_presence_connect_failed);
        assertTrue(dialog() == null || !dialog().isShowing());
    }

    @Test
    public void startWithTheEuaServerLeavesTheDeviceOfAnEarlierFailureAlone() throws Exception {
        driver.typeConnectCode(driver.mainScreen(), AppDriver.connectCode().substring(0, 8) + "999999");
        driver.finish();
        // After the screens close, a new start with the EUA server must show the scan screen, not
        // the earlier failure.
        assertScanScreen(euaScreen(AppDriver.setting("eua.address")));
    }

    @Test
    public void codeTheEuaServerCannotCheckIsDecodedOnThePhone() throws Exception {
        // The device's own connect code with an EUA address other than eua.address; the connection
        // succeeds only if the phone decodes the code itself.
        AirPresenceMainActivity main = euaScreen("127.0.0.2");
        driver.typeConnectCode(main, AppDriver.connectCode());
        assertConnectedTo(main, AppDriver.setting("device.address"));
    }

    @Test
    public void emptyOrMalformedCodeShowsItsMessage() throws Exception {
        AirPresenceMainActivity main = driver.mainScreen();
        driver.typeConnectCode(main, "");
        // An empty code shows the hint toast.
        assertEquals(main.getString(R.string.air_presence_error_connect_code_hint), ShadowToast.getTextOfLatestToast());
        // The code has eight characters but contains G, which is no hex digit, so it is refused as
        // invalid and the screen stays on scan.
        driver.typeConnectCode(main, "7F00G001");
        assertEquals(main.getString(R.string.air_presence_invalid_connectcode), ShadowToast.getTextOfLatestToast());
        assertScanScreen(main);
    }

    @Test
    public void qrCodeOfTheDeviceConnectsOnceTheCameraIsAllowedTryingItsAddressesInTurn() throws Exception {
        AirPresenceMainActivity main = driver.mainScreen();
        // Without the camera permission, the scan button first shows an explanation dialog;
        // confirming it asks for the permission with request code 2.
        driver.click(main.findViewById(R.id.air_presence_scan_img_stable));
        assertEquals(main.getString(R.string.no_permission_to_open1), dialogText());
        AppDriver.tap(dialog().findViewById(R.id.air_presence_dialog_btn_confirm));
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests, so both the grant and the callback are
        // delivered by hand.
        main.onRequestPermissionsResult(2, new String[] {Manifest.permission.CAMERA},
            new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(main.findViewById(R.id.air_presence_preview_view).isShown());
        assertTrue(main.findViewById(R.id.air_presence_viewfinder_view).isShown());
        main.surfaceCreated(((SurfaceView) main.findViewById(R.id.air_presence_preview_view)).getHolder());
        // The first address in the code is not the device's, so a connection to device.address
        // shows that the app went on to the second.
        driver.preview(qrCode("10.0.0.1", AppDriver.setting("device.address")));
        assertConnectedTo(main, AppDriver.setting("device.address"));
    }

    @Test
    public void qrCodeOfADeviceOutOfReachFailsWithTheNetworkHintAndRetryConnects() throws Exception {
        AirPresenceMainActivity main = driver.mainScreen();
        startScan(main);
        // Set only after the scan starts, so only the connection attempted from the QR code fails.
        StandIn.deviceAnswers(false);
        try {
            driver.preview(qrCode("10.0.0.1", AppDriver.setting("device.address")));
            assertFailed(main, R.string.air_presence_connect_failed);
            // The toast names the network from the QR code, the one the user is asked to join.
            assertEquals(main.getString(R.string.air_presence_please_connect_to) + "Room", ShadowToast.getTextOfLatestToast());
        } finally {
            StandIn.deviceAnswers(true);
        }
        // Retries once the device answers again, using the same QR details.
        driver.click(main.findViewById(R.id.air_presence_device_connection_bottom_layout));
        assertConnectedTo(main, AppDriver.setting("device.address"));
    }

    @Test
    public void scanningAnotherCodeShowsItsDialogAndBackStopsScanning() throws Exception {
        AirPresenceMainActivity main = driver.mainScreen();
        startScan(main);
        // This QR code is not a device's JSON: decoding succeeds, but the content is refused with
        // its own dialog.
        driver.preview("https://example.com");
        assertEquals(main.getString(R.string.air_presence_scan_suc_decode_fail), dialogText());
        AppDriver.tap(dialog().findViewById(R.id.air_presence_dialog_btn_confirm));
        // Confirming the dialog leaves the scan running for another code.
        assertTrue(main.scanning);
        // Back during a scan stops it and shows the scan-choice layout again.
        main.onBackPressed();
        assertFalse(main.scanning);
        assertTrue(main.findViewById(R.id.air_presence_scan_view_layout).isShown());
    }

    @Test
    public void wrongPasswordShowsTheFailureWithItsReason() throws Exception {
        AirPresenceMainActivity main = driver.mainScreen();
        driver.typeConnectCode(main, AppDriver.connectCode().substring(0, 8) + "999999");
        assertFailed(main, R.string.air_presence_connect_failed);
        // A wrong password entered directly shows the wrong-code message, with no count of tries
        // left.
        assertEquals(main.getString(R.string.air_presence_error_connect_code), dialogText());
    }

    @Test
    public void backWhileTheEuaServerIsAskedCancelsTheConnecting() throws Exception {
        AirPresenceMainActivity main = euaScreen(AppDriver.setting("eua.address"));
        // The server's answer is held back, so connecting stays in CONNECTING until back is
        // pressed.
        StandIn.euaAnswers(false);
        try {
            driver.typeConnectCode(main, AppDriver.setting("projection.code"));
            assertEquals(ConnectionState.CONNECTING, main.connectState);
            main.onBackPressed();
            // Settled while the server is still silent, so the cancel is what ends the connecting;
            // answers are restored before the scan screen is checked.
            driver.settle();
        } finally {
            StandIn.euaAnswers(true);
        }
        assertScanScreen(main);
    }

    @Test
    public void disconnectAfterItsConfirmReturnsToTheScanScreen() throws Exception {
        AirPresenceMainActivity main = driver.connected();
        // The title's back arrow asks for a confirmation before it disconnects.
        driver.click(main.findViewById(R.id.air_presence_device_connection_title_back_img));
        assertEquals(main.getString(R.string.air_presence_connection_disconnect_coifirm), dialogText());
        AppDriver.tap(dialog().findViewById(R.id.air_presence_dialog_btn_confirm));
        driver.settle();
        assertScanScreen(main);
    }

    @Test
    public void deviceDroppingTheConnectionReturnsToTheScanScreenWithItsMessage() throws Exception {
        AirPresenceMainActivity main = driver.connected();
        // The drop comes from the device's side, so no confirm dialog appears and the screen
        // reports it with a toast.
        StandIn.dropConnection();
        driver.settle();
        assertEquals(main.getString(R.string.air_presence_connection_disconnect_terminal), ShadowToast.getTextOfLatestToast());
        assertScanScreen(main);
    }

    /** The EUA dialog, opened from the title's menu. */
    private Dialog openEua(AirPresenceMainActivity main) throws Exception {
        // The settings icon opens a popup menu, whose first row, at position 0, opens the EUA
        // dialog.
        driver.click(main.findViewById(R.id.air_presence_connected_device_title_setting_img));
        driver.click((ListView) shadowOf(driver.app).getLatestPopupWindow().getContentView()
            .findViewById(R.id.air_presence_popwindow_list), 0);
        // The latest dialog is the EUA dialog just opened.
        return dialog();
    }

    /** Saves this address and port in the EUA dialog; the message it shows then, if any. */
    private String saveEua(Dialog eua, String address, String port) throws Exception {
        ((EditText) eua.findViewById(R.id.air_presence_ip_address_et)).setText(address);
        ((EditText) eua.findViewById(R.id.air_presence_port_et)).setText(port);
        // Tapped directly, so it is not spaced from the last click; settle() lets any address
        // check finish.
        AppDriver.tap(eua.findViewById(R.id.air_presence_eua_save_bt));
        driver.settle();
        // null means the dialog closed on save; otherwise this is the tip text it shows, which
        // must also read whole.
        return eua.isShowing() ? shownWhole(eua, R.id.air_presence_tip_tv) : null;
    }

    /** The text of this view of the dialog, which reads whole. */
    private static String shownWhole(Dialog eua, int id) {
        // Line breaks, height and room on the screen are checked before the text is read.
        AppDriver.assertReadsWhole((TextView) eua.findViewById(id));
        return text(eua.findViewById(id));
    }

    @Test
    public void euaSettingsRefuseAnEmptyAddressOrABadPortProbeAnAddressAndDetectAHostName() throws Exception {
        AirPresenceMainActivity main = driver.mainScreen();
        Dialog eua = openEua(main);
        // The tip and both buttons must fit whole on the 320 dp screen before anything is typed.
        assertEquals(main.getString(R.string.air_presence_eua_setting_tip), shownWhole(eua, R.id.air_presence_tip_tv));
        assertEquals(main.getString(R.string.air_presence_connecting_cancel), shownWhole(eua, R.id.air_presence_eua_cancel_bt));
        assertEquals(main.getString(R.string.air_presence_save), shownWhole(eua, R.id.air_presence_eua_save_bt));
        // An empty address closes the dialog without a message, so it is opened again for the next
        // cases.
        assertEquals(null, saveEua(eua, "", "8544"));

        eua = openEua(main);
        assertEquals(main.getString(R.string.air_presence_eua_setting_port_input_null), saveEua(eua, "127.0.0.2", ""));
        // Both 65535 and 80a get the invalid-port message, and the dialog stays open.
        for (String port : new String[] {"65535", "80a"}) {
            assertEquals(main.getString(R.string.air_presence_eua_setting_port_input_invalid), saveEua(eua, "127.0.0.2", port));
        }
        // A well-formed address whose check fails keeps the dialog open with the error text.
        assertEquals(main.getString(R.string.air_presence_eua_set_error_desc), saveEua(eua, "127.0.0.2", "8544"));
        // A host name that passes the check is saved with its port, and the detected address
        // becomes eua.address.
        assertEquals(main.getString(R.string.air_presence_eua_set_success_desc), saveEua(eua, "localhost", "8544"));
        assertEquals("localhost", AppConfig.getInstance().getEuaAddress());
        assertEquals(8544, AppConfig.getInstance().getEuaPort());
        assertEquals(AppDriver.setting("eua.address"), AppConfig.getInstance().getDetectResultIp());
    }
}
