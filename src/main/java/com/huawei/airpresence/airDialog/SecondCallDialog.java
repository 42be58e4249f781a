/*
 * Dial pad dialog built in its constructor. The constructor finds the twelve key views and the
 * hang-up button and registers this dialog as their click listener. It also fills two maps keyed
 * by view id, one with KeyEvent codes and one with the characters to append. showAtBottom places
 * the window at the bottom, raised by the height given to the constructor. onClick either hangs up
 * or, for a mapped key, extends the text field and dials that character. Touching the text field
 * sets its input type to none, so text enters it only through the pad.
 */
package com.huawei.airpresence.airDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.callback.ErrorListener;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresenceservice.session.PresenceSession;
import com.huawei.airpresenceservice.log.AppLog;

import java.util.HashMap;

/**
 * Dial pad shown during a call. Each key press appends its character to the text field and, when a
 * web control is present, sends that single character through it. The hang-up button calls the
 * listener's onHangUp.
 */
public final class SecondCallDialog extends Dialog implements DialogInterface,
        View.OnClickListener, View.OnTouchListener {
    private EditText callText;
    private View contentView;
    private ErrorListener callControl;
    /**
     * Raw map from view id to a KeyEvent code. onClick uses it only to check whether a view is a
     * key.
     */
    private HashMap keyCodes;
    private Window window;
    /**
     * Offset from the bottom edge used when the window is shown. It holds the height passed to the
     * constructor.
     */
    private int yOffset;
    private ImageView hangupButton;
    private Context context;
    private View key7Image;
    private View key6Image;
    private View key5Image;
    private View key3Image;
    private View key4Image;
    private View key9Image;
    private View key8Image;
    private View key2Image;
    private View key1Image;
    private View keySharpImage;
    private View keyStarImage;
    private View key0Image;
    /**
     * Raw map from the same view ids to the one-character text each key adds.
     */
    private HashMap keyDigits;

    public SecondCallDialog(Context ctx, int height, ErrorListener listener) {
        super(ctx, R.style.DialogTranslucent);
        keyCodes = new HashMap<Integer ,Integer>();
        keyDigits = new HashMap<Integer ,String>();
        window = null;
        yOffset = 0;
        callControl = null;
        context = ctx;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The feature request has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = inflater.inflate(R.layout.air_presence_second_call_dialog_layout, null);
        setContentView(contentView);
        callText = (EditText) contentView.findViewById(R.id.air_presence_secondCall_dialog_calltext);
        // callText gets the click listener too. Its id is neither the hang-up id nor in the maps,
        // so tapping it does nothing in onClick.
        callText.setOnClickListener(this);
        callText.setOnTouchListener(this);
        hangupButton = (ImageView) contentView.findViewById(R.id.air_presence_secondcall_hangup_button);
        key1Image = contentView.findViewById(R.id.air_presence_keyboard_secondcall_number_1_image);
        key2Image = contentView.findViewById(R.id.air_presence_keyboard_secondcall_number_2_image);
        key3Image = contentView.findViewById(R.id.air_presence_keyboard_secondcall_number_3_image);
        key4Image = contentView.findViewById(R.id.air_presence_keyboard_secondcall_number_4_image);
        key5Image = contentView.findViewById(R.id.air_presence_keyboard_secondcall_number_5_image);
        key6Image = contentView.findViewById(R.id.air_presence_keyboard_secondcall_number_6_image);
        key7Image = contentView.findViewById(R.id.air_presence_keyboard_secondcall_number_7_image);
        key8Image = contentView.findViewById(R.id.air_presence_keyboard_secondcall_number_8_image);
        key9Image = contentView.findViewById(R.id.air_presence_keyboard_secondcall_number_9_image);
        key0Image = contentView.findViewById(R.id.air_presence_keyboard_secondcall_number_0_image);
        keyStarImage = contentView.findViewById(R.id.air_presence_keyboard_secondcall_number_star_image);
        keySharpImage = contentView.findViewById(R.id.air_presence_keyboard_secondcall_number_sharp_image);
        // bindClick skips null views, so a key missing from the layout just gets no listener.
        bindClick(key1Image);
        bindClick(key2Image);
        bindClick(key3Image);
        bindClick(key4Image);
        bindClick(key5Image);
        bindClick(key6Image);
        bindClick(key7Image);
        bindClick(key8Image);
        bindClick(key9Image);
        bindClick(key0Image);
        bindClick(keyStarImage);
        bindClick(keySharpImage);
        bindClick(hangupButton);

        // Each key id goes into both maps, and onClick relies on that: a key in keyCodes must have
        // a string in keyDigits.
        keyCodes.put(R.id.air_presence_keyboard_secondcall_number_1_image, KeyEvent.KEYCODE_1);
        keyDigits.put(R.id.air_presence_keyboard_secondcall_number_1_image, "1");
        keyCodes.put(R.id.air_presence_keyboard_secondcall_number_2_image, KeyEvent.KEYCODE_2);
        keyDigits.put(R.id.air_presence_keyboard_secondcall_number_2_image, "2");
        keyCodes.put(R.id.air_presence_keyboard_secondcall_number_3_image, KeyEvent.KEYCODE_3);
        keyDigits.put(R.id.air_presence_keyboard_secondcall_number_3_image, "3");
        keyCodes.put(R.id.air_presence_keyboard_secondcall_number_4_image, KeyEvent.KEYCODE_4);
        keyDigits.put(R.id.air_presence_keyboard_secondcall_number_4_image, "4");
        keyCodes.put(R.id.air_presence_keyboard_secondcall_number_5_image, KeyEvent.KEYCODE_5);
        keyDigits.put(R.id.air_presence_keyboard_secondcall_number_5_image, "5");
        keyCodes.put(R.id.air_presence_keyboard_secondcall_number_6_image, KeyEvent.KEYCODE_6);
        keyDigits.put(R.id.air_presence_keyboard_secondcall_number_6_image, "6");
        keyCodes.put(R.id.air_presence_keyboard_secondcall_number_7_image, KeyEvent.KEYCODE_7);
        keyDigits.put(R.id.air_presence_keyboard_secondcall_number_7_image, "7");
        keyCodes.put(R.id.air_presence_keyboard_secondcall_number_8_image, KeyEvent.KEYCODE_8);
        keyDigits.put(R.id.air_presence_keyboard_secondcall_number_8_image, "8");
        keyCodes.put(R.id.air_presence_keyboard_secondcall_number_9_image, KeyEvent.KEYCODE_9);
        keyDigits.put(R.id.air_presence_keyboard_secondcall_number_9_image, "9");
        keyCodes.put(R.id.air_presence_keyboard_secondcall_number_0_image, KeyEvent.KEYCODE_0);
        keyDigits.put(R.id.air_presence_keyboard_secondcall_number_0_image, "0");
        keyCodes.put(R.id.air_presence_keyboard_secondcall_number_star_image, KeyEvent.KEYCODE_STAR);
        keyDigits.put(R.id.air_presence_keyboard_secondcall_number_star_image, "*");
        keyCodes.put(R.id.air_presence_keyboard_secondcall_number_sharp_image, KeyEvent.KEYCODE_POUND);
        keyDigits.put(R.id.air_presence_keyboard_secondcall_number_sharp_image, "#");

        // These are assigned last but before any click can arrive, since clicks are only handled
        // after the constructor returns.
        yOffset = height;
        callControl = listener;
    }

    private void bindClick(View imagebutton) {
        if (imagebutton != null) {
            imagebutton.setOnClickListener(this);
        }
    }

    /**
     * Shows the dial pad anchored to the bottom of the screen.
     */
    public void showAtBottom() {
        window = getWindow();
        // The slide animation is set only while the app reports a connection. Otherwise the
        // default window animation is used.
        if(AppConfig.getInstance().isConnected()){
            window.setWindowAnimations(R.style.SecondCallDialogWindowAnim);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // With bottom gravity, y is the distance from the bottom edge. lp is the window's own
        // attribute object, so the value is in place before show().
        lp.y = yOffset;
        setCanceledOnTouchOutside(true);
        show();
    }

    @Override
    public void onClick(View view) {
        // hangupButton must be non-null here, because its id is read on every click.
        if (view.getId() == hangupButton.getId()) {
            window = getWindow();
            window.setWindowAnimations(R.style.SecondCallDialogWindowAnim);
            // The exit animation is set before onHangUp. The dialog itself does not dismiss here.
            callControl.onHangUp();
        } else {
            // A null result means the view is not a key, so nothing happens.
            Integer key = (Integer) keyCodes.get(view.getId());
            if (key != null) {
                // For example, with text "12", pressing 5 makes "125", places the cursor at 3 and
                // dials "5".
                StringBuffer buffer = new StringBuffer(callText.getText());
                buffer.append((String) keyDigits.get(view.getId()));
                callText.setText(buffer.toString());
                // The cursor moves to the end so the next digit is added after the last one.
                callText.setSelection(buffer.length());
                // The session must exist at this point; only its airService is checked.
                PresenceSession session = AppManager.getInstance().session;
                String digit = (String) keyDigits.get(view.getId());
                AppLog.info(" called. webCtrlDailNum: " + digit);
                // Without an airService the digit still appears in the field but is not sent.
                if (session.airService != null) {
                    session.airService.secondDial(digit);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // TYPE_NULL stops the soft keyboard from editing the field. Returning false lets the touch
        // carry on to normal handling, such as placing the cursor.
        callText.setInputType(InputType.TYPE_NULL);
        return false;
    }
}
