/*
 * Drives the main screen through AppDriver under Robolectric and checks three flows: camera
 * preview frames with and without QR content, the share dialog's three choices, and the settings
 * menu's EUA dialog. Each test gets a fresh driver. setUp grants camera and storage permissions
 * before any screen is built, and tearDown calls driver.finish().
 */
package com.huawei.airpresence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.airpresence.activitys.AirFileBrowserActivity;
import com.huawei.airpresence.activitys.AirPresenceMainActivity;
import com.huawei.airpresence.activitys.AppDriver;
import com.huawei.airpresence.airDialog.EuaSettingDialog;
import com.huawei.airpresence.app.AirPresenceApp;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresenceservice.AirDeviceConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The parts the main screen opens, used on it as a person does against the stand-in device: QR
 * scanning through the camera preview, the share dialog, and the settings menu with its EUA
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPartsTest {
    /**
     * JUnit creates one instance per test method, so every test gets its own driver and no screen
     * state carries over.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        // Granted before any test builds the main screen, so permission checks made there pass
        // without a prompt.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, even a failing one, so the driver is always finished.
        driver.finish();
    }

    @Test
    public void previewFrameWithQrCodeGivesItsTextAndOneWithoutGivesNone() throws Exception {
        AirPresenceMainActivity main = driver.mainScreen();
        driver.click(main.findViewById(R.id.air_presence_scan_img_stable));
        SurfaceView preview = main.findViewById(R.id.air_presence_preview_view);
        // Calls the SurfaceHolder callback directly with the preview's holder, so the activity
        // proceeds as if the surface had been created.
        main.surfaceCreated(preview.getHolder());

        // A frame with no code must leave the app without a presence service.
        driver.preview(null);
        assertNull(AirPresenceApp.getInstance().getPresenceService());

        // The next frame was asked for; this one holds the device's code
        String address = AppDriver.setting("device.address");
        String password = AppDriver.setting("device.password");
        // The frame carries JSON with wifiClientIp and devpwd built from the configured address
        // and password, so the resulting connection must report exactly those two values.
        driver.preview("{\"wifiClientIp\":\"" + address + "\",\"devpwd\":\"" + password + "\"}");
        AirDeviceConnection device = AirPresenceApp.getInstance().getPresenceService();
        assertEquals(address, device.getDeviceIp());
        assertEquals(password, device.getDevicePass());
    }

    @Test
    public void shareDialogChoicesSetTheSessionsShareType() throws Exception {
        // Starts from driver.connected() rather than mainScreen(), so the device connection button
        // is used on a connected screen.
        AirPresenceMainActivity main = driver.connected();
        // Pictures and documents open the file browser; the screen asks for screen capture
        int[] choices = {R.id.air_presence_share_dialog_img, R.id.air_presence_share_dialog_file,
            R.id.air_presence_share_dialog_screen};
        // The loop index doubles as the expected share type (image 0, file 1, screen 2), so
        // reordering choices changes what is asserted.
        for (int type = 0; type < choices.length; type++) {
            driver.click(main.findViewById(R.id.air_presence_device_connection_btn));
            Dialog share = ShadowDialog.getLatestDialog();
            assertTrue(share.isShowing());
            // Each choice must close the dialog and set the session's share type to the current
            // index.
            AppDriver.tap(share.findViewById(choices[type]));
            assertFalse(share.isShowing());
            assertEquals(type, AppManager.getInstance().session.airConnection.getShareType());
            // Only the first two choices start the file browser; isPicture is true only for the
            // image choice, so type 0 gives true and type 1 gives false.
            if (type < 2) {
                Intent browser = shadowOf(main).getNextStartedActivity();
                assertEquals(AirFileBrowserActivity.class.getName(), browser.getComponent().getClassName());
                assertEquals(type == 0, browser.getBooleanExtra("isPicture", false));
            }
        }
        // After the loop, the screen choice must have started an activity for result with request
        // code 100.
        assertEquals(100, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void settingsMenuOpensTheEuaDialogWhoseSaveProbesTheServer() throws Exception {
        AirPresenceMainActivity main = driver.mainScreen();
        driver.click(main.findViewById(R.id.air_presence_connected_device_title_setting_img));
        // The menu is the content of the latest popup window; its first row, at position 0, must
        // open the EUA dialog.
        ListView menu = shadowOf(driver.app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.air_presence_popwindow_list);
        driver.click(menu, 0);
        Dialog eua = ShadowDialog.getLatestDialog();
        assertTrue(eua instanceof EuaSettingDialog);
        ((EditText) eua.findViewById(R.id.air_presence_ip_address_et)).setText(AppDriver.setting("eua.address"));
        ((EditText) eua.findViewById(R.id.air_presence_port_et)).setText("8544");
        // The address comes from AppDriver settings and the port is fixed at 8544; saving starts
        // work that driver.settle() lets finish before the tip text is read.
        AppDriver.tap(eua.findViewById(R.id.air_presence_eua_save_bt));
        driver.settle();
        // Success is judged both by the tip text and by AppConfig now holding the entered address.
        assertEquals(main.getString(R.string.air_presence_eua_set_success_desc),
                ((TextView) eua.findViewById(R.id.air_presence_tip_tv)).getText().toString());
        assertEquals(AppDriver.setting("eua.address"), AppConfig.getInstance().getEuaAddress());
    }
}
