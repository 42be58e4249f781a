/*
 * Receives the server address and port entered in the settings dialog and saves them to the shared
 * configuration. It then starts a connection: a literal IPv4 address is connected to at once
 * through DialogManager. Any other text is first sent for detection, and the shared paused flag is
 * set. While that flag stays set, later submissions skip the connect step.
 */
package com.huawei.airpresence.util;

import android.content.Context;

import com.huawei.airpresence.airDialog.EuaCallback;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresenceservice.log.UiLog;

final class DialogInputListener
  implements EuaCallback
{
  final DialogManager dialogManager;
  final Context context;

  DialogInputListener(DialogManager dialogManager, Context context)
  {
    this.dialogManager = dialogManager;
    this.context = context;
  }

  @Override
  public final boolean submitEua(String ip, int port) {
    // Values are saved before the empty check, so an empty address is still stored.
    AppConfig.getInstance().setEuaAddress(ip);
    AppConfig.getInstance().setEuaPort(port);
    if ("".equals(ip)) {
      return false;
    }

    if (!AppManager.getInstance().paused) {
      if (AppManager.getInstance().isValidIpv4(ip)) {
        UiLog.warn("IS IP,NOT DETECT ");

        DialogManager.reportConnection(this.context, ip, port);
      } else {
        UiLog.warn("NOT IP, DETECT ");

        AppManager.getInstance().paused = true;

        DialogManager.detectEuaAddress(ip, port);
      }
    }

    // Set for every non-empty submission, including ones whose connect step was skipped because
    // paused was set.
    AppManager.getInstance().logPending = true;

    return true;
  }
}
