/*
 * Volume popup placed at the bottom centre, raised by the given position. The slider starts
 * disabled and stays so until setVoiceEnabled(true). The constructor moves it to the session's
 * speakerVolume and, when an airService exists, requests the speaker volume. VoiceSeekListener
 * updates switchState and sends the volume when a drag ends, but only while shouldSend is true.
 * Touch handling here only tells the session to stop sending click events when a finger lifts.
 */
package com.huawei.airpresence.airDialog;

import ralbelor.object.WebCtrlKeyState;
import ralbelor.object.WebCtrlSwitch;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresenceservice.session.PresenceSession;
import com.huawei.airpresenceservice.log.UiLog;

/**
 * Volume slider popup. The slider value is kept in the session's speakerVolume, so a new dialog starts
 * at the last stored value.
 */
public final class VoiceDialog extends Dialog implements View.OnLongClickListener,
        View.OnTouchListener {
    private SeekBar volumeSeekBar;
    private final int minVolume = 0;
    private final int maxVolume = 21;
    private View contentView;
    /**
     * Set by VoiceSeekListener at the end of each drag: CLOSE for progress 0, OPEN otherwise.
     */
    WebCtrlSwitch switchState;
    /**
     * Starts false and becomes true once the constructor's setVoiceProgress call completes.
     */
    boolean shouldSend = false;

    public VoiceDialog(Context context, int yPosition) {
        super(context, R.style.Translucent_NoTitle);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With bottom gravity, x 0 keeps the window centred and y is its distance from the bottom
        // edge.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.CallPopAnim);
        layoutParams.x = 0;
        layoutParams.y = yPosition;

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.air_presence_voice_dialog_layout, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        volumeSeekBar = (SeekBar) contentView.findViewById(R.id.air_presence_volume_seekbar);
        // The slider is disabled before it gets a listener or a value, so the user cannot drag it
        // until setVoiceEnabled(true).
        setVoiceEnabled(false);
        volumeSeekBar.setOnSeekBarChangeListener(new VoiceSeekListener(this));
        // setProgress does not end a drag, so moving the slider here never reaches
        // onStopTrackingTouch or sends anything.
        setVoiceProgress(AppManager.getInstance().session.speakerVolume);
        PresenceSession session = AppManager.getInstance().session;
        UiLog.warn(" doWebCtrlGetSpeakVolume.");
        // Without an airService no request is made, and the slider keeps the stored value.
        if (session.airService != null) {
            session.airService.getSpeakVolume();
        }
    }

    /**
     * Stores progress in speakerVolume and moves the slider. shouldSend is false only for the span of
     * setProgress and true afterwards; VoiceSeekListener sends only while it is true. If the
     * slider is missing, nothing is stored.
     */
    public void setVoiceProgress(int progress) {
        UiLog.warn("setVoiceProgressValue:progress = " + progress);
        if (volumeSeekBar == null) {
            return;
        }
        AppManager.getInstance().session.speakerVolume = progress;
        shouldSend = false;
        volumeSeekBar.setProgress(progress);
        shouldSend = true;
    }

    public void setVoiceEnabled(boolean isSuccess) {
        UiLog.warn("setVoiceProgressStatus = " + isSuccess);
        // volumeSeekBar must exist, because unlike setVoiceProgress this method has no null check.
        volumeSeekBar.setEnabled(isSuccess);
    }

    /**
     * Returning false leaves the long press unconsumed, so the view's own handling still runs.
     */
    @Override
    public boolean onLongClick(View view) {
        view.getId();
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.getId();
        // Only ACTION_UP has an effect beyond local values: it calls stopSendClickEvent on the
        // session. Other actions do nothing.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            WebCtrlKeyState state = WebCtrlKeyState.WEB_CTRL_PRESS;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            WebCtrlKeyState state = WebCtrlKeyState.WEB_CTRL_UPSPRING;
            AppManager.getInstance().session.stopSendClickEvent();
        }
        // The touch is never consumed, so the view still receives it as usual.
        return false;
    }
}
