/*
 * Owns the server-settings dialog and the static helpers that act on its input. showEuaDialog
 * builds or reuses the dialog and attaches a DialogInputListener. That listener later calls
 * detectEuaAddress or reportConnection, which pass a detection request or a connection record to
 * clients held by AppManager. The other instance methods update the dialog already built, so they
 * rely on showEuaDialog having run first.
 */
package com.huawei.airpresence.util;

import ralbelor.core.TriState;
import ralbelor.object.EuaDetectParam;

import android.content.Context;

import com.huawei.airpresence.R;
import com.huawei.airpresence.airDialog.EuaSettingDialog;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresenceservice.AirDeviceConnection;
import com.huawei.airpresenceservice.log.UiLog;

public class DialogManager
{
  /**
   * getInstance creates it once while holding the class lock.
   */
  private static volatile DialogManager instance = null;
  private EuaSettingDialog dialog;
  /**
   * The screen the current dialog was built for, compared by identity to decide whether to
   * rebuild.
   */
  private Context dialogContext;

  public static DialogManager getInstance()
  {
    synchronized (DialogManager.class) {
      if (instance == null) {
        instance = new DialogManager();
      }
      return instance;
    }
  }

  /**
   * The dialog is built for the screen that shows it and kept while that screen asks again; a new
   * screen (the main screen built again) gets a new dialog, as the old one's window is gone.
   */
  public final void showEuaDialog(Context context) {
    if (this.dialog == null || this.dialogContext != context) {
      this.dialogContext = context;
      this.dialog = new EuaSettingDialog(context);
      this.dialog.setCallback(new DialogInputListener(this, context));
    }
    if (!this.dialog.isShowing())
      this.dialog.show();
  }

  /**
   * Unlike the other dialog methods, this has no null check, so showEuaDialog must have been
   * called first.
   */
  public final void setDialogMessage(String msg) {
    this.dialog.showTip(msg);
  }

  public final void setDialogEnabled(boolean enable) {
    // Ignored unless the dialog exists and is visible.
    if ((this.dialog != null) && (this.dialog.isShowing())){
      this.dialog.showResult(enable);
    }
  }

  /**
   * Does nothing before the dialog is created. The dialog is only reset here, not closed.
   */
  public final void hideDialogButton()
  {
    if (this.dialog != null)
      this.dialog.restoreButtons();
  }

  /**
   * The request turns IPv6 support off and targets a fixed URL path on the given host and port.
   */
  public static void detectEuaAddress(String euaAddress, int port)
  {
    UiLog.warn("dialog detect the euaaddress is  " + euaAddress);
    UiLog.warn("dialog detect the port is  " + port);
    EuaDetectParam param = new EuaDetectParam();
    param.setServerIp(euaAddress);
    param.setServerPort(port);
    param.setSupportIpv6(TriState.TUP_FALSE);
    param.setUrlPath("eua/wireless-projection-code/detect");
    UiLog.warn("START DETECT ");
    AppManager.getInstance().client.detectEua(param);
  }

  public static void reportConnection(Context context, String ip, int port) {
    // Builds a connection record from a resource name string, a fixed project code, a newly
    // generated unique code and this device's local IP, then asks the session to connect with it.
    AirDeviceConnection connection = new AirDeviceConnection();
    connection.setDeviceName(context.getString(R.string.air_presence_connection_name_unknow));
    connection.setProjectCode("000001");
    String unique = AppConfig.getInstance().generateUnicode();
    String localIp = AppConfig.getInstance().findLocalIp();
    connection.setEuaAddress(ip);
    connection.setPort(port);
    connection.setUniCode(unique);
    connection.setIpAddress(localIp);
    AppManager.getInstance().session.connectByEua(connection);
  }
}
