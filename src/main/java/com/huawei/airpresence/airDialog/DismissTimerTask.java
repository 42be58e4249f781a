/*
 * TimerTask that dismisses an EuaSettingDialog; showResult schedules it two seconds after a
 * successful save.
 */
package com.huawei.airpresence.airDialog;

import java.util.TimerTask;

final class DismissTimerTask extends TimerTask {
    final EuaSettingDialog dialog;

    DismissTimerTask(EuaSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
