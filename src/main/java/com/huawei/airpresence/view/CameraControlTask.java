package com.huawei.airpresence.view;

import java.util.TimerTask;

/**
 * CameraControlTask
 *
 */
final class CameraControlTask extends TimerTask {

    /**
     * CameraControlTask constructor
     * @param airPresenceCameraControlView
     * @param keyCode
     */
    CameraControlTask(AirPresenceCameraControlView airPresenceCameraControlView, int keyCode) {
        // Timer task that sends one camera action for the key code captured here.
        cameraView = airPresenceCameraControlView;
        value = keyCode;
    }

    /**
     * run
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        // ctrlType is read when the task runs, not when the task is created.
        cameraView.sendCamAction(AirPresenceCameraControlView.ctrlType, value);
    }

    /**
     * AirPresenceCameraControlView
     */
    final AirPresenceCameraControlView cameraView;

    /**
     * int
     */
    final int value;
}
