package com.huawei.airpresence.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.huawei.airpresence.R;
import com.huawei.airpresence.activitys.AirPresenceMainActivity;
import com.huawei.airpresence.activitys.AppDriver;
import com.huawei.airpresence.app.AppManager;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import standin.StandIn;

/**
 * The volume dialog, the second-call keypad, the remote and the camera control, opened from the
 * main screen connected to the stand-in device; their buttons reach the device through the app's
 * PresenceSession.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlsTest {
    private final AppDriver driver = new AppDriver();
    private AirPresenceMainActivity main;

    @Before
    public void setUp() throws Exception {
        main = driver.connected();
    }

    @After
    public void tearDown() throws Exception {
        driver.finish();
    }

    /** The screen's view, once it shows: the connected view's second page comes with the control channel. */
    private View view(int id) throws Exception {
        for (int i = 0; i < 20 && main.findViewById(id) == null; i++) {
            driver.settle();
        }
        return main.findViewById(id);
    }

    /** A click past the guards against double clicks (1 s on the screen, 300 ms on the views). */
    private void click(View view) throws Exception {
        Thread.sleep(1100);
        view.performClick();
        driver.settle();
    }

    private void touch(View view) throws Exception {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        driver.settle();
    }

    /** The volume slider opens with the device's volume, and a new level reaches the device. */
    @Test
    public void voiceDialogReadsAndSetsTheDeviceVolume() throws Exception {
        click(view(R.id.air_presence_device_connection_voice));
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar slider = dialog.findViewById(R.id.air_presence_volume_seekbar);
        assertTrue(slider.isEnabled());
        int level = slider.getProgress() % 20 + 1;
        slider.setProgress(level);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        dialog.dismiss();

        // The slider's stored level is cleared, so the level shown next is the device's answer
        AppManager.getInstance().fileService.callCount = 0;
        click(view(R.id.air_presence_device_connection_voice));
        slider = ShadowDialog.getLatestDialog().findViewById(R.id.air_presence_volume_seekbar);
        assertEquals(level, slider.getProgress());
    }

    @Test
    public void secondCallKeypadDialsIntoTheCall() throws Exception {
        AppManager.getInstance().fileService.airService.callNumber("12345");
        driver.settle();
        click(view(R.id.air_presence_second_call));
        Dialog keypad = ShadowDialog.getLatestDialog();
        click(keypad.findViewById(R.id.air_presence_keyboard_secondcall_number_5_image));
        click(keypad.findViewById(R.id.air_presence_keyboard_secondcall_number_sharp_image));
        assertEquals("5#", ((EditText) keypad.findViewById(R.id.air_presence_secondCall_dialog_calltext)).getText().toString());
        String dialled = (String) ((Map) ReflectionHelpers.getField(StandIn.device, "options")).get("dialled");
        assertTrue(dialled.endsWith("5#"));
    }

    @Test
    public void remoteSendsKeysAndText() throws Exception {
        click(view(R.id.air_presence_device_connection_remote));
        StandIn.device.keys.clear();
        touch(view(R.id.air_presence_remote_ctrl_up));
        click(view(R.id.air_presence_remote_ctrl_ok));
        ((EditText) view(R.id.air_presence_remote_edit)).setText("hello");
        click(view(R.id.air_presence_remote_ctrl_edit_confirm));
        assertEquals("[0,19, 2,19, 0,66, 2,66]", StandIn.device.keys.toString());
        assertEquals("hello", StandIn.device.editText);
    }

    @Test
    public void cameraControlMovesNearAndFarCamera() throws Exception {
        click(view(R.id.air_presence_camctrl));
        int[] near = StandIn.device.camera[0].clone();
        int[] far = StandIn.device.camera[1].clone();
        touch(view(R.id.air_presence_cam_ctrl_up));
        click(view(R.id.air_presence_cam_control_ctr_type_layout));
        touch(view(R.id.air_presence_cam_ctrl_right));
        assertEquals(near[1] + 1, StandIn.device.camera[0][1]);
        assertEquals(far[0] + 1, StandIn.device.camera[1][0]);
        click(view(R.id.air_presence_camcontrol_back_img));
        assertTrue(StandIn.device.keys.contains("0,304"));
    }
}
