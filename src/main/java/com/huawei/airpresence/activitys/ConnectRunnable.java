/*
 * Runnable posted after a connect succeeds, holding the activity and the connection. It takes the
 * reported name from the AppManager singleton's session.
 */
package com.huawei.airpresence.activitys;

import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresenceservice.AirDeviceConnection;
import com.huawei.airpresenceservice.util.StringUtils;

/**
 * After a successful connect: gives the device the name it reported, if any, shows that name and
 * saves the device.
 */
final class ConnectRunnable implements Runnable {

    final AirPresenceMainActivity activity;

    final AirDeviceConnection device;

    ConnectRunnable(AirPresenceMainActivity airPresenceMainActivity, AirDeviceConnection dev) {
        activity = airPresenceMainActivity;
        device = dev;
    }

    @Override
    public final void run() {
        String name = AppManager.getInstance().session.deviceName;
        // A name that fails StringUtils.isNotEmpty leaves the connection's own name in place
        // rather than blanking it.
        if (StringUtils.isNotEmpty(name)) {
            device.setDeviceName(name);
        }
        activity.deviceNameText.setText(device.getDeviceName());
        // applyConnectedDevice runs last, so it sees the connection with its final name.
        AirPresenceMainActivity.applyConnectedDevice(activity, device);
    }
}
