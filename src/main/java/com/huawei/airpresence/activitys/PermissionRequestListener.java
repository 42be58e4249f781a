/*
 * Click listener carrying one permission name and the request code used for it.
 */
package com.huawei.airpresence.activitys;

import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * OK of a "this needs a permission" dialog: closes it and asks for the permission. The answer
 * comes to onRequestPermissionsResult with the request code given here.
 */
final class PermissionRequestListener implements View.OnClickListener {

    final AirPresenceMainActivity activity;

    final String permission;

    final int requestCode;

    PermissionRequestListener(AirPresenceMainActivity airPresenceMainActivity, String name, int code) {
        activity = airPresenceMainActivity;
        permission = name;
        requestCode = code;
    }

    @Override
    public final void onClick(View view) {
        activity.hideDialog();
        // hideDialog runs before the request, so the system prompt does not appear alongside this
        // app's dialog. The array always holds exactly one permission.
        ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);
    }
}
