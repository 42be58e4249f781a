/*
 * Zips the collected logs on a background thread, then on the main thread offers the archive
 * through a send chooser. doInBackground stores the archive File and calls LogExporter.zipFiles.
 * onPostExecute dismisses the progress dialog shown by sendLogReport, then either builds an
 * ACTION_SEND intent or shows a failure toast. The zipFile field carries the File from the first
 * step to the second.
 */
package com.huawei.airpresence.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.huawei.airpresence.R;
import com.huawei.airpresence.activitys.AirPresenceBaseActivity;
import com.huawei.airpresenceservice.log.UiLog;

import java.io.File;

final class MailSendTask extends AsyncTask<LogPaths, Void, Boolean> {
    private AirPresenceBaseActivity activity;
    
    private File zipFile;
    
    MailSendTask(AirPresenceBaseActivity activity) {
        this.activity = activity;
        
    }
    
    @Override
    protected Boolean doInBackground(LogPaths... params) {
        // Only the first LogPaths argument is used.
        zipFile = params[0].zipFile;
        return LogExporter.zipFiles(params[0].logPaths, params[0].zipPath);
    }
    
    @Override
    protected void onPostExecute(Boolean result) {
        activity.dismissProgressDialog();
        // If either value is null, the dialog is dismissed and nothing else is shown.
        if (result != null && zipFile != null) {
            if (result) {
                UiLog.debug("sendMailByIntent");
                File file = zipFile;
                Context context = activity;
                UiLog.debug("sendMailByIntent be mail");
                String subject = "AirPresenceLog";
                Intent intent = new Intent(Intent.ACTION_SEND);
                // Android 7.0及以上需通过FileProvider共享文件
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    UiLog.warn("fileperfermission");
                    intent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(context, "com.huawei.airpresence.fileprovider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                else {
                    UiLog.warn(" not judge fileperfermission");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                // The rfc822 type limits the chooser to apps that handle email messages.
                intent.setType("message/rfc822");
                context.startActivity(Intent.createChooser(intent, "AirPresence"));
                // sendNext is called as soon as the chooser starts, not when the user finishes
                // with it.
                MessageQueueHandler.getInstance().sendNext();
            }
            else {
                activity.showToast(activity.getString(R.string.air_presence_err_report_zip_false));
            }
        }
        
    }
}
