package com.huawei.airpresence.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.huawei.airpresence.R;
import com.huawei.airpresence.airDialog.SecondCallDialog;
import com.huawei.airpresence.airDialog.VoiceDialog;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresenceservice.AirDeviceConnection;
import com.huawei.airpresenceservice.callback.ResultCallback;
import com.huawei.airpresenceservice.handler.CallbackHandler;
import com.huawei.airpresenceservice.session.PresenceSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import standin.StandIn;

/**
 * The volume dialog, the second-call keypad, the remote and the camera control, opened on a phone
 * connected to the stand-in device as the main screen connects; their buttons reach the device
 * through the app's PresenceSession.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceControlsTest {
    private PresenceSession session;
    private FragmentActivity activity;
    private final List<Integer> volumes = new ArrayList<>();
    private final ResultCallback volume = (event, level) -> volumes.add((Integer) level);

    private static void settle() throws InterruptedException {
        StandIn.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        AppManager app = AppManager.getInstance();
        session = app.fileService;
        session.init(app.mainService, new CallbackHandler());
        session.addListener(100016, volume);
        AirDeviceConnection dev = new AirDeviceConnection();
        dev.setDeviceIp("127.0.0.1");
        dev.setDevicePass("123456");
        session.airConnection = dev;
        session.attachDevice(dev);
        settle();
        app.mainService.auth(dev);
        settle();
        app.mainService.createWebCtrlChannel(dev, session.sessionInfo);
        settle();
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        session.disconnectDevice(session.airConnection);
        session.airConnection = null;
        session.removeListener(volume);
        settle();
    }

    /** A click past the views' guard against double clicks (300 ms). */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(400);
        view.performClick();
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void voiceDialogReadsAndSetsTheDeviceVolume() throws Exception {
        VoiceDialog dialog = new VoiceDialog(activity, 0);
        dialog.show();
        settle();
        // Opening asks the device for its volume
        assertEquals(1, volumes.size());

        int level = volumes.get(0) % 20 + 1;
        SeekBar slider = dialog.findViewById(R.id.air_presence_volume_seekbar);
        dialog.setVoiceEnabled(true);
        slider.setProgress(level);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        new VoiceDialog(activity, 0);
        settle();
        assertEquals(level, (int) volumes.get(1));
    }

    @Test
    public void secondCallKeypadDialsIntoTheCall() throws Exception {
        session.airService.callNumber("12345");
        settle();
        boolean[] hungUp = {false};
        SecondCallDialog keypad = new SecondCallDialog(activity, 0, () -> hungUp[0] = true);
        keypad.showAtBottom();
        keypad.findViewById(R.id.air_presence_keyboard_secondcall_number_5_image).performClick();
        keypad.findViewById(R.id.air_presence_keyboard_secondcall_number_sharp_image).performClick();
        settle();
        assertEquals("5#", ((EditText) keypad.findViewById(R.id.air_presence_secondCall_dialog_calltext)).getText().toString());
        String dialled = (String) ((Map) ReflectionHelpers.getField(StandIn.device, "options")).get("dialled");
        assertTrue(dialled.endsWith("5#"));
        keypad.findViewById(R.id.air_presence_secondcall_hangup_button).performClick();
        assertTrue(hungUp[0]);
    }

    @Test
    public void remoteSendsKeysAndText() throws Exception {
        AirPresenceRemoteView remote = new AirPresenceRemoteView(activity);
        activity.setContentView(remote);
        remote.show();
        StandIn.device.keys.clear();
        View up = remote.findViewById(R.id.air_presence_remote_ctrl_up);
        touch(up, MotionEvent.ACTION_DOWN);
        touch(up, MotionEvent.ACTION_UP);
        click(remote.findViewById(R.id.air_presence_remote_ctrl_ok));
        ((EditText) remote.findViewById(R.id.air_presence_remote_edit)).setText("hello");
        click(remote.findViewById(R.id.air_presence_remote_ctrl_edit_confirm));
        settle();
        assertEquals("[0,19, 2,19, 0,66, 2,66]", StandIn.device.keys.toString());
        assertEquals("hello", StandIn.device.editText);
    }

    @Test
    public void cameraControlMovesNearAndFarCamera() throws Exception {
        AirPresenceCameraControlView camera = new AirPresenceCameraControlView(activity);
        activity.setContentView(camera);
        camera.enterCamControl();
        int[] near = StandIn.device.camera[0].clone();
        int[] far = StandIn.device.camera[1].clone();
        View up = camera.findViewById(R.id.air_presence_cam_ctrl_up);
        touch(up, MotionEvent.ACTION_DOWN);
        touch(up, MotionEvent.ACTION_UP);
        click(camera.findViewById(R.id.air_presence_cam_control_ctr_type_layout));
        View right = camera.findViewById(R.id.air_presence_cam_ctrl_right);
        touch(right, MotionEvent.ACTION_DOWN);
        touch(right, MotionEvent.ACTION_UP);
        settle();
        assertEquals(near[1] + 1, StandIn.device.camera[0][1]);
        assertEquals(far[0] + 1, StandIn.device.camera[1][0]);
        click(camera.findViewById(R.id.air_presence_camcontrol_back_img));
        settle();
        assertTrue(StandIn.device.keys.contains("0,304"));
    }
}
