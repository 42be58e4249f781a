/*
 * Shows a toast on the activity's behalf, replacing any toast it is already showing.
 */
package com.huawei.airpresence.activitys;

import com.huawei.airpresence.util.ToastHelper;

final class FileTransferRunnable implements Runnable
{
    final AirPresenceBaseActivity owner;
    
    final String message;
    
    FileTransferRunnable(AirPresenceBaseActivity activity, String message)
    {
        owner = activity;
        this.message = message;
    }

    @Override
    public final void run()
    {
        // The old toast is cancelled first so quick messages replace each other instead of
        // queuing; owner.context must already be set by onCreate.
        if (owner.toastHelper != null)
        {
            owner.toastHelper.cancelToast();
            owner.toastHelper = null;
        }
        owner.toastHelper = new ToastHelper(owner.context);
        owner.toastHelper.setText(message);
        owner.toastHelper.showToast();
    }
}
