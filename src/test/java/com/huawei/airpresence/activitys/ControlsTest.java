/*
 * Drives the connected main screen through AppDriver and checks each control by the fields it
 * changes on StandIn.device (mic, volume, callState, keys, options, editText, camera) and by what
 * the screen shows back. setUp connects before every test, and tearDown ends any call before
 * finishing the driver, so each test starts idle with callState 0. The tap helpers clear the
 * screen's repeat-tap guard, tap, and then let the driver settle, so the device's answer has
 * arrived before a check reads it. Most call tests place their call through call(), which fills in
 * and confirms the call popup.
 */
package com.huawei.airpresence.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.airpresence.R;
import com.huawei.airpresence.airDialog.AirInputDialogFragment;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Device;
import standin.StandIn;

/**
 * The controls of the connected view against the stand-in's protocol-3.0 device: mic, speaker
 * volume, calls (placing, cancelling, hanging up, the chair's choice, DTMF), the remote control and
 * the camera control. Each checks that the request reaches the device and that its answer shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    private final AppDriver driver = new AppDriver();

    /**
     * StandIn.device is static, so its keys, options and other fields carry over from earlier
     * tests; the checks read a size or value before acting and compare only what changed.
     */
    private final Device device = StandIn.device;

    private AirPresenceMainActivity main;

    @Before
    public void setUp() throws Exception {
        // A fresh connected main screen for each test; every helper below looks its views up on
        // this activity.
        main = driver.connected();
    }

    @After
    public void tearDown() throws Exception {
        // The call is ended before the driver finishes so that no later test starts with the
        // device still in a call.
        StandIn.endCall();
        driver.finish();
    }

    /** A view of the main screen once it is laid out (the control row's pages are added then). */
    private View find(int id) throws Exception {
        // Settling first lets the pages of the control row be added before the lookup; without it,
        // findViewById can return null for their views.
        driver.settle();
        return main.findViewById(id);
    }

    private void tap(int id) throws Exception {
        tap(find(id));
    }

    private void tap(View view) throws Exception {
        click(view);
        driver.settle();
    }

    /** A tap after the main screen's guard against repeated taps (1 s, on the wall clock) has passed. */
    private void click(View view) throws Exception {
        // Goes by the field's name, so a rename in AirPresenceBaseActivity makes getDeclaredField
        // throw NoSuchFieldException and fails every tap.
        Field gate = AirPresenceBaseActivity.class.getDeclaredField("slowClickGate");
        gate.setAccessible(true);
        // With the gate cleared on this activity, a tap that follows another within the guard's
        // second is not dropped as a repeat.
        gate.set(main, null);
        AppDriver.tap(view);
    }

    /** A tap on the remote or camera control view, after its guard against repeated taps (300 ms). */
    private void tapControl(int id) throws Exception {
        // The wait uses real time because this guard is separate from slowClickGate and cannot be
        // reset from here.
        Thread.sleep(300);
        tap(id);
    }

    private void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and the point (1, 1) lies inside any laid-out
        // view; meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** Presses and releases a view of the remote or camera control view. */
    private void press(View view) throws Exception {
        touch(view, MotionEvent.ACTION_DOWN);
        // Down and up arrive back to back with no wait in between, so the view sees a short press
        // and never a hold.
        touch(view, MotionEvent.ACTION_UP);
        driver.settle();
    }

    private String text(int id) throws Exception {
        return ((TextView) find(id)).getText().toString();
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A custom toast carries its text in air_presence_call_toast_text; a plain toast has no
        // such view, so its text comes from ShadowToast.
        TextView custom = toast.getView() == null ? null : toast.getView().findViewById(R.id.air_presence_call_toast_text);
        return custom == null ? ShadowToast.getTextOfLatestToast() : custom.getText().toString();
    }

    /** Opens the call popup. */
    private View callPopup() throws Exception {
        tap(R.id.air_presence_device_connection_call);
        // The latest popup window in the app is taken to be the one the call button just opened.
        PopupWindow popup = shadowOf(driver.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Types a number into the call popup and places the call with its button. */
    private void call(String number) throws Exception {
        View popup = callPopup();
        ((EditText) popup.findViewById(R.id.air_presence_call_num_input_edit)).setText(number);
        tap(popup.findViewById(R.id.air_presence_call_confirm));
    }

    /** Each shown label of the control row reads whole. */
    private void assertControlLabelsReadWhole() throws Exception {
        // The row is taken as the parent of the voice control, so every sibling shown beside it is
        // checked too.
        ViewGroup row = (ViewGroup) find(R.id.air_presence_device_connection_voice).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).isShown()) {
                AppDriver.assertReadsWhole(row.getChildAt(i));
            }
        }
    }

    @Test
    public void controlLabelsReadWholeWithAndWithoutACall() throws Exception {
        assertControlLabelsReadWhole();
        call("8001");
        assertTrue(find(R.id.air_presence_second_call).isShown());
        assertControlLabelsReadWhole();
    }

    @Test
    public void micFollowsTheDevice() throws Exception {
        // The first tap is expected to set device.mic to 0 and the second back to 1, so this
        // relies on the connected device starting with the mic on.
        for (int mic : new int[] {0, 1}) {
            tap(R.id.air_presence_device_connection_mic);
            assertEquals(mic, device.mic);
            TextView text = (TextView) find(R.id.air_presence_device_connection_mic);
            assertEquals(main.getString(mic == 1 ? R.string.air_presence_mic_open : R.string.air_presence_mic),
                text.getText().toString());
            // Index 1 of the relative compound drawables is the top one, the icon shown above the
            // label.
            assertEquals(mic == 1 ? R.drawable.air_presence_microphone : R.drawable.air_presence_microphone_mute,
                shadowOf(text.getCompoundDrawablesRelative()[1]).getCreatedFromResId());
        }
    }

    @Test
    public void volumeDialogShowsAndSetsTheDevicesVolume() throws Exception {
        // Zeroed before the dialog opens so the slider's starting progress can be checked against
        // a known value.
        device.volume = 0;
        tap(R.id.air_presence_device_connection_voice);
        SeekBar slider = ShadowDialog.getLatestDialog().findViewById(R.id.air_presence_volume_seekbar);
        assertTrue(slider.isEnabled());
        assertEquals(0, slider.getProgress());
        // a tap on the middle of the slider sets the middle of the device's 0 to 21
        tap(slider);
        // Half of the 0 to 21 range is 10.5, and the test expects the device to receive 11.
        assertEquals(11, device.volume);
    }

    @Test
    public void callsRefusesBadNumbersAndShowsTheDevicesAnswer() throws Exception {
        View popup = callPopup();
        EditText number = popup.findViewById(R.id.air_presence_call_num_input_edit);
        View confirm = popup.findViewById(R.id.air_presence_call_confirm);
        // Each pair is an input and the toast it must raise: an empty number, a string of 129 '1'
        // characters, and two dotted addresses that are turned away.
        String[][] refused = {{"", main.getString(R.string.air_presence_call_hint)},
            {new String(new char[129]).replace('\0', '1'), main.getString(R.string.air_presence_input_num_max_hint)},
            {"0.0.0.0", main.getString(R.string.air_presence_call_toast_marked_faild_string)},
            {"255.255.255.255", main.getString(R.string.air_presence_call_toast_marked_faild_string)}};
        for (String[] bad : refused) {
            number.setText(bad[0]);
            tap(confirm);
            assertEquals(bad[1], toastText());
            // A refused number must never start a call, so the device stays at callState 0 after
            // each try.
            assertEquals(0, device.callState);
        }
        number.setText("8001");
        // Enter on the number field, down then up, places the call just as the confirm button
        // does.
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Dialog calling = ShadowDialog.getLatestDialog();
        assertTrue(calling.isShowing());
        assertEquals("8001", ((TextView) calling.findViewById(R.id.air_presence_incalling_ipadress_String)).getText()
            .toString());
        // back out of the calling dialog and call again: the device, calling already, refuses it
        calling.onBackPressed();
        click(confirm);
        driver.settle();
        // All shown toasts are searched because the failure toast is followed by another one, and
        // the latest toast alone would miss it.
        assertTrue(shadowOf(driver.app).getShownToasts().stream().anyMatch(toast -> toast.getView() != null
            && "The call failed.".equals(((TextView) toast.getView().findViewById(R.id.air_presence_call_toast_text))
                .getText().toString())));
        // The first call goes on to connect, and the device reports callState 2.
        assertEquals(2, device.callState);
        assertEquals(main.getString(R.string.air_presence_call_toast_marked__sucessed_string), toastText());
        // Once connected, the call button reads as hang up.
        assertEquals(main.getString(R.string.air_presence_hangup), text(R.id.air_presence_device_connection_call));
    }

    @Test
    public void cancelsTheOutgoingCall() throws Exception {
        View popup = callPopup();
        ((EditText) popup.findViewById(R.id.air_presence_call_num_input_edit)).setText("8001");
        // the far end answers only after the cancel: the stand-in's lock holds its ring back
        synchronized (StandIn.class) {
            click(popup.findViewById(R.id.air_presence_call_confirm));
            // With the ring held back, the device reports callState 1 right after the request.
            assertEquals(1, device.callState);
            AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.air_presence_incalling_cancel_button));
            // The cancel button asks for confirmation; the second tap confirms it, and only then
            // does the state drop to 0.
            AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.air_presence_dialog_btn_confirm));
            assertEquals(0, device.callState);
        }
        // Settling after the lock is released lets the held-back ring run; the test expects it to
        // find no call and leave the state at 0.
        driver.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, device.callState);
        assertEquals(main.getString(R.string.air_presence_call), text(R.id.air_presence_device_connection_call));
    }

    @Test
    public void hangsUpAfterConfirming() throws Exception {
        call("8001");
        // The call button now reads as hang up and opens a confirmation dialog rather than the
        // popup.
        tap(R.id.air_presence_device_connection_call);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.air_presence_dialog_btn_confirm));
        assertEquals(0, device.callState);
        assertEquals(main.getString(R.string.air_presence_call), text(R.id.air_presence_device_connection_call));
    }

    @Test
    public void chairLeavesOrEndsTheConference() throws Exception {
        // Both buttons of the chair's dialog are expected to end the call here, so each round
        // places a new call and checks the same end state.
        for (int button : new int[] {R.id.airpresence_chairman_cancelcall_local_button,
            R.id.airpresence_chairman_cancelcall_global_button}) {
            call("8001");
            tap(R.id.air_presence_second_call);
            // The hang-up button on the in-call dialog opens the chair's choice between the two
            // buttons.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.air_presence_secondcall_hangup_button));
            Dialog chair = ShadowDialog.getLatestDialog();
            tap(chair.findViewById(button));
            assertEquals(0, device.callState);
            assertFalse(chair.isShowing());
            assertEquals(main.getString(R.string.air_presence_call), text(R.id.air_presence_device_connection_call));
        }
    }

    @Test
    public void dialsDigitsDuringACall() throws Exception {
        call("8001");
        assertTrue(find(R.id.air_presence_second_call).isShown());
        tap(R.id.air_presence_second_call);
        Dialog keypad = ShadowDialog.getLatestDialog();
        // An earlier test may already have dialled into the shared options map, so the digits are
        // checked as an addition to what it held.
        String before = (String) device.options.getOrDefault("dialled", "");
        for (int key : new int[] {R.id.air_presence_keyboard_secondcall_number_1_image,
            R.id.air_presence_keyboard_secondcall_number_2_image,
            R.id.air_presence_keyboard_secondcall_number_sharp_image}) {
            tap(keypad.findViewById(key));
        }
        // Each key is sent to the device in order, so the three taps append "12#" to the dialled
        // string.
        assertEquals(before + "12#", device.options.get("dialled"));
        // The keypad also echoes the digits it sent, starting empty for this dialog.
        assertEquals("12#", ((TextView) keypad.findViewById(R.id.air_presence_secondCall_dialog_calltext)).getText()
            .toString());
    }

    @Test
    public void remoteControlSendsKeysAndText() throws Exception {
        tap(R.id.air_presence_device_connection_remote);
        assertTrue(main.remoteView.isShowing());
        // Only entries logged from here on are compared below, since the key log is shared across
        // tests.
        int first = device.keys.size();
        press(find(R.id.air_presence_remote_ctrl_up));
        press(find(R.id.air_presence_remote_ctrl_back));
        press(find(R.id.air_presence_remote_ctrl_volume_plus));
        // These three views answer taps rather than raw touches, and each tap waits out the 300 ms
        // guard first.
        for (int id : new int[] {R.id.air_presence_remote_ctrl_ok, R.id.air_presence_remote_ctrl_setting,
            R.id.air_presence_remote_ctrl_power}) {
            tapControl(id);
        }
        View volumeDown = find(R.id.air_presence_remote_ctrl_volume_minus);
        touch(volumeDown, MotionEvent.ACTION_DOWN);
        // Held for 1200 ms of real time before release; the device is expected to log three
        // entries for it, against two for a short press.
        Thread.sleep(1200);
        touch(volumeDown, MotionEvent.ACTION_UP);
        // Up, back and volume plus each log a pair from press; ok and setting each log a pair from
        // their taps; power logs a single entry; the held volume minus logs three.
        assertEquals(List.of("0,19", "2,19", "0,4", "2,4", "0,24", "2,24", "0,66", "2,66", "0,82", "2,82", "0,26",
            "0,25", "1,25", "2,25"), device.keys.subList(first, device.keys.size()));

        tap(R.id.air_presence_remote_ctrl_bottom_sub);
        // The input dialog is taken to be the only fragment attached to the main screen, so it is
        // the first in the list.
        DialogFragment input = (DialogFragment) main.getSupportFragmentManager().getFragments().get(0);
        EditText edit = input.getView().findViewById(R.id.air_presence_remote_edit_input);
        edit.setText("agenda");
        tap(input.getView().findViewById(R.id.air_presence_remote_ctrl_edit_confirm));
        // The confirm button sends the field's whole text to the device as editText.
        assertEquals("agenda", device.editText);
        // A single key-down of delete on the field is expected to reach the device at once as its
        // own key entry.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("0,67", device.keys.get(device.keys.size() - 1));
    }

    @Test
    public void inputDialogMadeAnewWhenItsScreenIsRestoredStillSendsText() throws Exception {
        // as the system restores it with the recreated screen
        DialogFragment input = (DialogFragment) Fragment.instantiate(main, AirInputDialogFragment.class.getName());
        // commitNow attaches the dialog at once, so its view exists for the lookups below.
        main.getSupportFragmentManager().beginTransaction().add(input, null).commitNow();
        driver.settle();
        EditText edit = input.getView().findViewById(R.id.air_presence_remote_edit_input);
        View send = input.getView().findViewById(R.id.air_presence_remote_ctrl_edit_confirm);
        // A text of 193 characters is expected to be refused with the length toast and never sent.
        edit.setText("x".repeat(193));
        tap(send);
        assertEquals(main.getString(R.string.air_presence_input_num_max_hint), toastText());
        edit.setText("minutes");
        tap(send);
        assertEquals("minutes", device.editText);
    }

    @Test
    public void cameraKeyHeldThenCancelledStopsMoving() throws Exception {
        tap(R.id.air_presence_camctrl);
        View right = find(R.id.air_presence_cam_ctrl_right);
        touch(right, MotionEvent.ACTION_DOWN);
        // The long click starts the key's repeated moves; the cancel 100 ms later must stop them
        // just as a release would.
        right.performLongClick();
        Thread.sleep(100);
        touch(right, MotionEvent.ACTION_CANCEL);
        driver.settle();
        // The pan is read after the cancel has settled, and after a further 700 ms it must not
        // have moved.
        int pan = device.camera[0][0];
        Thread.sleep(700);
        driver.settle();
        assertEquals(pan, device.camera[0][0]);
    }

    @Test
    public void cameraControlMovesTheNearAndFarCamera() throws Exception {
        // Copies are kept because the device changes these arrays in place.
        int[] near = device.camera[0].clone();
        int[] far = device.camera[1].clone();
        tap(R.id.air_presence_camctrl);
        assertTrue(main.cameraControlView.isShowing());
        press(find(R.id.air_presence_cam_ctrl_right));
        press(find(R.id.air_presence_cam_control_foucs_plus));
        // Switches control from the near camera to the far one; the second tap at 337 switches
        // back before the checks.
        tapControl(R.id.air_presence_cam_control_ctr_type_layout);
        press(find(R.id.air_presence_cam_ctrl_up));
        press(find(R.id.air_presence_cam_control_foucs_minus));
        tapControl(R.id.air_presence_cam_control_ctr_type_layout);
        // Near camera: right moved index 0 and focus plus moved index 2, each by one; far camera:
        // up moved index 1 by one and focus minus lowered index 2 by one.
        assertEquals(near[0] + 1, device.camera[0][0]);
        assertEquals(near[2] + 1, device.camera[0][2]);
        assertEquals(far[1] + 1, device.camera[1][1]);
        assertEquals(far[2] - 1, device.camera[1][2]);
        tapControl(R.id.air_presence_camcontrol_back_img);
        assertFalse(main.cameraControlView.isShowing());
        // Leaving the camera control is expected to send one last key entry to the device.
        assertEquals("0,304", device.keys.get(device.keys.size() - 1));
    }
}
