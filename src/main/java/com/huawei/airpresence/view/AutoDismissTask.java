/*
 * TimerTask that, when run, tells the layout's dismiss listener to close.
 */
package com.huawei.airpresence.view;

import java.util.TimerTask;

/**
 * @Title: AutoDismissTask
 * @Description: 自动隐藏计时器
 */
final class AutoDismissTask extends TimerTask {

    final AirAutoDismissLayout layout;

    /**
     * 计时器
     */
    AutoDismissTask(AirAutoDismissLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void run() {

        // With no listener set, the run does nothing.
        if (layout.dismissListener != null) {
            layout.dismissListener.onClose();
        }
    }
}
