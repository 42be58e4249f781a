/*
 * Click listener that shows the scan layout and clears scanning before the camera is stopped.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

import com.huawei.airpresence.qrCode.camera.CameraManager;

/**
 * Back button of the scan view: stops scanning and shows the scan layout again, as the back key
 * does while scanning.
 */
final class ScanBackClickListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    ScanBackClickListener(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void onClick(View view) {
        AirPresenceMainActivity.showScanLayout(activity);
        activity.scanning = false;
        // The preview stops before the driver closes. Both calls do nothing when the camera is not
        // open or not previewing, so pressing back again has no further effect.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
    }
}
