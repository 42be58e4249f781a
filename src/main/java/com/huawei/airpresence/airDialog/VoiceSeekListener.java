package com.huawei.airpresence.airDialog;

import ralbelor.object.WebCtrlSwitch;

import android.widget.SeekBar;

import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresenceservice.session.PresenceSession;
import com.huawei.airpresenceservice.log.AppLog;
import com.huawei.airpresenceservice.log.UiLog;

final class VoiceSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VoiceDialog dialog;

    VoiceSeekListener(VoiceDialog voiceDialog) {
        dialog = voiceDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Acts only when a drag ends, so one setSpeak goes out per drag rather than one per step.
     * Progress 0 sends (CLOSE, 0); any other value, such as 7, sends (OPEN, 7). speakerVolume and
     * switchState are updated even when nothing is sent.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        AppManager.getInstance().session.speakerVolume = progress;    //update new progress
        UiLog.warn("progress = " + progress + ", bSend = " + dialog.shouldSend);
        dialog.switchState = progress == 0 ? WebCtrlSwitch.WEB_CTRL_CLOSE : WebCtrlSwitch.WEB_CTRL_OPEN;
        if (dialog.shouldSend) {
            PresenceSession session = AppManager.getInstance().session;
            WebCtrlSwitch speakSwitch = dialog.switchState;
            AppLog.info(" doWebWebCtrSpeak.");
            if (session.airService != null) {
                session.airService.webCtrlSpeak(speakSwitch, progress);
            }
        }
    }
}
