package com.huawei.airpresence.view;

import java.util.TimerTask;

/**
 * CameraControlTask
 *
 */
final class CameraControlTask extends TimerTask {

    /**
     * CameraControlTask constructor
     * @param cameraView
     * @param camAction
     */
    CameraControlTask(AirPresenceCameraControlView cameraView, int camAction) {
        // Timer task that sends the camera action captured here.
        this.cameraView = cameraView;
        this.camAction = camAction;
    }

    /**
     * run
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        // ctrlType is read when the task runs, not when the task is created.
        cameraView.sendCamAction(AirPresenceCameraControlView.ctrlType, camAction);
    }

    /**
     * AirPresenceCameraControlView
     */
    final AirPresenceCameraControlView cameraView;

    /**
     * camera action code from mapCamAction
     */
    final int camAction;
}
