/*
 * Runnable that EuaSettingDialog posts ten seconds after setting up its views; if the button row
 * is still hidden it shows the buttons, hides the tip and clears AppManager's paused flag.
 */
package com.huawei.airpresence.airDialog;

import android.view.View;

import com.huawei.airpresence.app.AppManager;

final class DelayedRevealTask implements Runnable {
    final EuaSettingDialog dialog;

    DelayedRevealTask(EuaSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // With the buttons already visible nothing changes, including the paused flag.
        if (this.dialog.buttonLayout.getVisibility() != View.VISIBLE) {
            this.dialog.buttonLayout.setVisibility(View.VISIBLE);
            this.dialog.tipLayout.setVisibility(View.GONE);
            AppManager.getInstance().paused = false;
        }
    }
}
