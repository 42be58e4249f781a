package com.huawei.airpresence.activitys;

import com.huawei.airpresence.util.ToastHelper;

final class FileTransferRunnable implements Runnable
{
    final AirPresenceBaseActivity owner;
    
    final String filePath;
    
    FileTransferRunnable(AirPresenceBaseActivity launcher, String data)
    {
        owner = launcher;
        filePath = data;
    }

    @Override
    public final void run()
    {
        // The previous toast is cancelled first so only the newest message stays on screen.
        if (owner.fileSender != null)
        {
            owner.fileSender.cancelToast();
            owner.fileSender = null;
        }
        // Runs on the UI thread via runOnUiThread, which the toast needs.
        owner.fileSender = new ToastHelper(owner.context);
        owner.fileSender.setText(filePath);
        owner.fileSender.showToast();
    }
}
