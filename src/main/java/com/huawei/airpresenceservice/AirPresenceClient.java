/*
 * Holds one process-wide native session manager, created and configured on the first getInstance
 * call, and turns app requests into that manager's parameter objects. Static builders produce the
 * local H.264 capability list, a screen size, and an encode size negotiated from the server's
 * codec info through LevelTable. Instance methods copy an AirDeviceConnection's address, ports,
 * codes and credentials into ConnectInfo, AuthInfo, WebCtrlChn or SearchProjectionCodeParam before
 * calling the manager. Most wrappers do nothing or return -1 when the manager is null, but
 * detectEua, setLogEnabled and the static setConnectSendType need getInstance to have run first.
 */
package com.huawei.airpresenceservice;

import ralbelor.core.CallbackListener;
import ralbelor.core.DevType;
import ralbelor.core.TextSource;
import ralbelor.core.TriState;
import ralbelor.object.AuthInfo;
import ralbelor.object.ConnectInfo;
import ralbelor.object.ConnectSendType;
import ralbelor.object.EuaDetectParam;
import ralbelor.object.H264Cap;
import ralbelor.object.LocalVideoCap;
import ralbelor.object.PolicyCodecInfo;
import ralbelor.object.ScreenInfo;
import ralbelor.object.SearchProjectionCodeParam;
import ralbelor.object.ServerCodecInfo;
import ralbelor.object.WebCtrlCamCtrl;
import ralbelor.object.WebCtrlChn;
import ralbelor.object.WebCtrlKeyState;
import ralbelor.object.WebCtrlSwitch;
import ralbelor.sdk.TupRalbeLorManager;

import android.os.Build;
import android.util.Log;

import com.huawei.airpresenceservice.log.AppLog;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.airpresenceservice.app.AirBaseApp;
import com.huawei.airpresenceservice.util.EncodeParams;
import com.huawei.airpresenceservice.util.LevelTable;
import com.huawei.airpresenceservice.util.Point;
import com.huawei.common.PathUtil;

import java.util.ArrayList;

/**
 * Wraps the one native TupRalbeLorManager for the app. It builds codec, screen and connection
 * parameters and forwards control requests to it.
 */
public final class AirPresenceClient
{
  private static AirPresenceClient instance;
  /**
   * Each row is {profile, payload}, and row i feeds the i-th H264Cap built in buildLocalVideoCap
   * and getInstance. Rows 0 and 3 go into caps marked as existing, and rows 1 and 2 go into caps
   * marked as absent.
   */
  public static final int[][] h264Table = { { 100, 127 }, { 80, 127 }, { 77, 127 }, { 66, 127 } };
  /**
   * Assigned only inside getInstance, right after the singleton is constructed; the instance
   * wrappers test it for null before use.
   */
  private TupRalbeLorManager client;

  /**
   * Builds the same four capabilities as getInstance but always at 30 fps and level 40, whatever
   * the CPU core count. The count of 2 matches the two entries flagged as existing.
   */
  public static LocalVideoCap buildLocalVideoCap()
  {
    LocalVideoCap videoCap = new LocalVideoCap();
    videoCap.setBandWidth(1024);
    videoCap.setSupportH264Svc(TriState.TUP_FALSE);
    videoCap.setH264Num(2);
    H264Cap h264Cap1 = new H264Cap();
    h264Cap1.setH264FrameRate(30);
    h264Cap1.setH264Level(40);
    h264Cap1.setH264Payload(h264Table[0][1]);
    h264Cap1.setH264Profile(h264Table[0][0]);
    h264Cap1.setIsExist(TriState.TUP_TRUE);
    H264Cap h264Cap2 = new H264Cap();
    h264Cap2.setH264FrameRate(30);
    h264Cap2.setH264Level(40);
    h264Cap2.setH264Payload(h264Table[1][1]);
    h264Cap2.setH264Profile(h264Table[1][0]);
    h264Cap2.setIsExist(TriState.TUP_FALSE);
    H264Cap h264Cap3 = new H264Cap();
    h264Cap3.setH264FrameRate(30);
    h264Cap3.setH264Level(40);
    h264Cap3.setH264Payload(h264Table[2][1]);
    h264Cap3.setH264Profile(h264Table[2][0]);
    h264Cap3.setIsExist(TriState.TUP_FALSE);
    H264Cap h264Cap4 = new H264Cap();
    h264Cap4.setH264FrameRate(30);
    h264Cap4.setH264Level(40);
    h264Cap4.setH264Payload(h264Table[3][1]);
    h264Cap4.setH264Profile(h264Table[3][0]);
    h264Cap4.setIsExist(TriState.TUP_TRUE);
    ArrayList h264Caps = new ArrayList(4);
    h264Caps.add(h264Cap1);
    h264Caps.add(h264Cap2);
    h264Caps.add(h264Cap3);
    h264Caps.add(h264Cap4);
    videoCap.setH264CapList(h264Caps);
    return videoCap;
  }

  /**
   * Picks a width and height in four steps: a size from the level table or the server format, a
   * floor of 704x576, and a 1920x1080 override for share type 2. The frame rate is then set to 15,
   * whatever the server requested. Throughout, Point X holds the height and Y the width, matching
   * maxSize and findFormat.
   */
  public static PolicyCodecInfo buildPolicyCodecInfo(ServerCodecInfo serverCodecInfo, int shareType)
  {
    AppLog.verbose("auxEncCaps(BandWidth: " + serverCodecInfo.getBandWidth() + " Format: " + serverCodecInfo.getFormat() + " FrameRate: " + serverCodecInfo.getFrameRate() + " H264Level: " + serverCodecInfo.getH264Level() + " H264Profile: " + serverCodecInfo.getH264Profile() + " Protocol: " + serverCodecInfo.getProtocol() + ")");
    AppLog.verbose("shareType: " + shareType);
    PolicyCodecInfo policyCodecInfo = new PolicyCodecInfo();
    // Cleared only when the result is the 1920x1080 cap, which exempts that size from the 704x576
    // floor below.
    int applyFloor = 1;
    EncodeParams encodeParams = new EncodeParams();
    Point maxSize = new Point();
    maxSize.setX(1080);
    maxSize.setY(1920);
    // If the format code is not in the table, this point keeps whatever values Point's constructor
    // gives it.
    Point serverFormat = findFormat(serverCodecInfo.getFormat());
    // take the limits of the first table row whose level matches the server's H.264 level
    for (int k = 0; k < LevelTable.levelLimits.length; k++)
    {
      // Column 0 is the level key and is also copied into the profile. If no row matches,
      // encodeParams keeps its initial values, and the branch below depends on its profile still
      // being 0.
      if (serverCodecInfo.getH264Level() != LevelTable.levelLimits[k][0])
        continue;
      encodeParams.setProfile(LevelTable.levelLimits[k][0]);
      encodeParams.setLevel(LevelTable.levelLimits[k][1]);
      encodeParams.setFrameRate(LevelTable.levelLimits[k][2]);
      encodeParams.setBitrate(LevelTable.levelLimits[k][3]);
      encodeParams.setWidth(LevelTable.levelLimits[k][4]);
      encodeParams.setHeight(LevelTable.levelLimits[k][5]);
      break;
    }
    // Width and height are each divided by 16 before multiplying, so partial macroblocks are
    // dropped. For example, 1280x720 gives 80 * 45 = 3600.
    int serverMacroblocks = serverFormat.getY() / 16 * (serverFormat.getX() / 16);
    // Uses the level table only when the server offers at least 128 bandwidth and a table row
    // matched, which leaves a non-zero profile.
    if ((serverCodecInfo.getBandWidth() >= 128) && (encodeParams.getProfile() != 0)){
    	// The level's largest frame (MaxFS, copied into frameRate, in macroblocks of 256 pixels)
    	// below 1920x1080 gives that level's size. Otherwise the size is capped at 1920x1080.
    	if (encodeParams.getFrameRate() * 256 < maxSize.getY() * maxSize.getX())
        {
          policyCodecInfo.setWidth(encodeParams.getWidth());
          policyCodecInfo.setHeight(encodeParams.getHeight());
        }
    	else
    	{
	        policyCodecInfo.setWidth(maxSize.getY());
	        policyCodecInfo.setHeight(maxSize.getX());
	        applyFloor = 0;
    	}
    } else if (serverMacroblocks > maxSize.getY() / 16 * (maxSize.getX() / 16)) {
          policyCodecInfo.setWidth(maxSize.getY());
          policyCodecInfo.setHeight(maxSize.getX());
          applyFloor = 0;
     } else {
    	  	policyCodecInfo.setWidth(serverFormat.getY());
    	      policyCodecInfo.setHeight(serverFormat.getX());
  	}

    // applyFloor is 0 only for 1920x1080. Any other result below 1584 macroblocks is raised to
    // 704x576, which is 44 * 36 = 1584.
    if ((applyFloor != 0) && (policyCodecInfo.getWidth() / 16 * (policyCodecInfo.getHeight() / 16) < 1584))
    {
      policyCodecInfo.setWidth(704);
      policyCodecInfo.setHeight(576);
    }
    // Runs after the floor, so share type 2 always yields 1920x1080 regardless of the server
    // format or level.
    if (shareType == 2)
    {
      policyCodecInfo.setWidth(1920);
      policyCodecInfo.setHeight(1080);
    }
    int currentFrameRate = serverFormat.getY() * serverFormat.getX() * serverCodecInfo.getFrameRate() / (policyCodecInfo.getWidth() * policyCodecInfo.getHeight());
    AppLog.verbose("currentFrameRate:" + currentFrameRate);
    policyCodecInfo.setFrameRate(15);
    AppLog.verbose("policyCodeInfo( Height: " + policyCodecInfo.getHeight() + " Width: " + policyCodecInfo.getWidth() + " FrameRate: " + policyCodecInfo.getFrameRate() + "     )");
    return policyCodecInfo;
  }

  /**
   * Logs the built object at warn level, so this shows up even when verbose logging is filtered
   * out.
   */
  public static ScreenInfo buildScreenInfo(int width, int height)
  {
    ScreenInfo screenInfo = new ScreenInfo();
    screenInfo.setHeight(height);
    screenInfo.setWidth(width);
    UiLog.warn("send tup params is :" + screenInfo.toString());
    return screenInfo;
  }

  /**
   * The listener, text source and phone flag are used only on the first call; later calls return
   * the existing instance and ignore their arguments. Setup order: load the native library, start
   * logging, pass Android objects, initialise, then apply names, send type, version, timers,
   * device type and media caps.
   */
  public static AirPresenceClient getInstance(CallbackListener callbackListener, TextSource textSource, boolean isPhone)
  {
    if (instance == null)
    {
      instance = new AirPresenceClient();
      instance.client = new TupRalbeLorManager(callbackListener, textSource, AirBaseApp.getContext());
      instance.client.loadLib();
      // The same directory and the arguments 3, 3072 and 2 are used again by setLogEnabled when
      // logging is re-enabled.
      String str = PathUtil.getPath(AirBaseApp.getContext().getFilesDir()) + "/log/";
      instance.client.tupRalbeLorLogStart(3, 3072, 2, str);
      instance.client.setAndroidObjects();
      instance.client.tupRalbeLorInit();
      instance.client.tupSetAuxHDAccelerate(0);
      // Mirrors buildLocalVideoCap, except that the frame rate and level below depend on the core
      // count.
      LocalVideoCap videoCap = new LocalVideoCap();
      videoCap.setBandWidth(1024);
      videoCap.setSupportH264Svc(TriState.TUP_FALSE);
      int frameRate = 30;
      int h264Level = 40;
      // With 2 or fewer CPU cores, every capability is advertised at 5 fps and level 31 instead
      // of 30 fps and level 40.
      if (com.radaee.util.DeviceUtil.getInstance().getNumCores() <= 2)
      {
        frameRate = 5;
        h264Level = 31;
      }
      H264Cap h264Cap1 = new H264Cap();
      h264Cap1.setH264FrameRate(frameRate);
      h264Cap1.setH264Level(h264Level);
      h264Cap1.setH264Payload(h264Table[0][1]);
      h264Cap1.setH264Profile(h264Table[0][0]);
      h264Cap1.setIsExist(TriState.TUP_TRUE);
      H264Cap h264Cap2 = new H264Cap();
      h264Cap2.setH264FrameRate(frameRate);
      h264Cap2.setH264Level(h264Level);
      h264Cap2.setH264Payload(h264Table[1][1]);
      h264Cap2.setH264Profile(h264Table[1][0]);
      h264Cap2.setIsExist(TriState.TUP_FALSE);
      H264Cap h264Cap3 = new H264Cap();
      h264Cap3.setH264FrameRate(frameRate);
      h264Cap3.setH264Level(h264Level);
      h264Cap3.setH264Payload(h264Table[2][1]);
      h264Cap3.setH264Profile(h264Table[2][0]);
      h264Cap3.setIsExist(TriState.TUP_FALSE);
      H264Cap h264Cap4 = new H264Cap();
      h264Cap4.setH264FrameRate(frameRate);
      h264Cap4.setH264Level(h264Level);
      h264Cap4.setH264Payload(h264Table[3][1]);
      h264Cap4.setH264Profile(h264Table[3][0]);
      h264Cap4.setIsExist(TriState.TUP_TRUE);
      ArrayList h264Caps = new ArrayList(4);
      h264Caps.add(h264Cap1);
      h264Caps.add(h264Cap2);
      h264Caps.add(h264Cap3);
      h264Caps.add(h264Cap4);
      videoCap.setH264CapList(h264Caps);
      // Set to 2 while four caps are listed, two of which are flagged as existing.
      videoCap.setH264Num(2);
      if (instance.client != null)
      {
        instance.client.tupSetClientName(Build.MODEL);
        instance.client.tupSetConnectSendType(ConnectSendType.RALBELOR_SEND_TYPE_CONNECT_NOT_SEND);
        instance.client.tupSetAirSolutionVersion("3.0");
        instance.client.tupSetWebContinueTimer(1000);
        if (isPhone)
        {
          instance.client.tupSetDeviceType(DevType.RALBELOR_DEV_TYPE_ANDROID_PHONE);
        }
        else
        {
          instance.client.tupSetDeviceType(DevType.RALBELOR_DEV_TYPE_ANDROID_PAD);
        }
        instance.client.tupAirSetLocalMediaCaps(videoCap);
        instance.client.tupSetNetAteMode(0);
      }
      // Applied outside the null check, so the connect timeout is always set to 9000 on first
      // creation.
      instance.client.tupSetConnectTimeout(9000);
    }
    return instance;
  }

  /**
   * Searches column 0 of LevelTable.resolutions linearly and takes column 1 as the width (Y) and
   * column 2 as the height (X). Negative codes become 0 and codes above 90 become 89 before the
   * search.
   */
  private static Point findFormat(int format)
  {
    Point resolution = new Point();
    if (format < 0)
      format = 0;
    if (90 < format)
      format = 89;
    for (int i = 0; ; i++)
    {
      if (i >= LevelTable.resolutions.length)
        break;
      if (format == LevelTable.resolutions[i][0])
      {
        resolution.setY(LevelTable.resolutions[i][1]);
        resolution.setX(LevelTable.resolutions[i][2]);
        break;
      }
    }
    AppLog.verbose("Format( Height: " + resolution.getX() + " Width: " + resolution.getY() + " )");
    return resolution;
  }

  /**
   * Static and reads the singleton directly, so a call before getInstance has run throws
   * NullPointerException.
   */
  public static void setConnectSendType(ConnectSendType connectSendType)
  {
    instance.client.tupSetConnectSendType(connectSendType);
  }

  /**
   * Returns the manager's result unchanged; unlike the other wrappers it does not return -1 when
   * the manager is null.
   */
  public final int detectEua(EuaDetectParam euaDetectParam)
  {
    AppLog.verbose(" Eua be detect");
    return this.client.tupAirEuaDetect(euaDetectParam);
  }

  /**
   * Like the other int wrappers, this returns -1 without a manager, otherwise the manager's return
   * code.
   */
  public final int hangUpCall()
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrlHangUpCall(1);
    return -1;
  }

  public final int webCtrlCamControl(WebCtrlCamCtrl webCtrlCamCtrl)
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrlCamControl(webCtrlCamCtrl);
    return -1;
  }

  public final int webCtrlMic(WebCtrlSwitch webCtrlSwitch)
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrMic(webCtrlSwitch);
    return -1;
  }

  public final int webCtrlSpeak(WebCtrlSwitch webCtrlSwitch, int volume)
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrSpeak(webCtrlSwitch, volume);
    return -1;
  }

  public final int setEditBoxString(String text)
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrlSetEditBoxString(text);
    return -1;
  }

  /**
   * The manager takes the key state first and the key code second, the reverse of this method's
   * parameter order.
   */
  public final void remoteKeyOpr(int keyCode, WebCtrlKeyState webCtrlKeyState)
  {
	  AppLog.verbose("doRemoteKeyClicked keyCode :" + keyCode+webCtrlKeyState);
	  if(null != this.client){
		  this.client.tupAirWebCtrlRemoteKeyOpr(webCtrlKeyState, keyCode);
	  }
  }

  /**
   * The control port is fixed at 4999, and the data port comes from the connection, 1444 by
   * default or 443 after resetDataPort.
   */
  public final void connectDev(AirDeviceConnection airDeviceConnection)
  {
    if ((this.client == null) || (airDeviceConnection == null))
      return;
    ConnectInfo connectInfo = new ConnectInfo();
    connectInfo.setCtrlPort(4999);
    connectInfo.setDataPort(airDeviceConnection.getDataPort());
    connectInfo.setDevAddr(airDeviceConnection.getDeviceIp());
    this.client.tupAirConnectDev(connectInfo);
  }

  /**
   * When the data port is not 443, closes the web-control channel on port 443 before
   * disconnecting, using the same fields as closeWebCtrlChannel. The disconnect then sends the
   * same ConnectInfo values that connectDev built.
   */
  public final void disconnectDev(AirDeviceConnection airDeviceConnection, String password)
  {
    AppLog.verbose("DO TUP DisConnect");
    if ((airDeviceConnection == null) || (this.client == null))
      return;
    AppLog.verbose("DO TUP DisConnect port : " + airDeviceConnection.getDataPort());
    if (airDeviceConnection.getDataPort() != 443)
    {
    	WebCtrlChn chn = new WebCtrlChn();
        chn.setCtrlAddr(airDeviceConnection.getDeviceIp());
        chn.setCtrlPort(443);
        chn.setUserName(airDeviceConnection.getApiName());
        chn.setUserPwd(password);
        client.tupAirWebCtrlCloseChannel(chn);
    }
    ConnectInfo connectInfo = new ConnectInfo();
    connectInfo.setCtrlPort(4999);
    connectInfo.setDataPort(airDeviceConnection.getDataPort());
    connectInfo.setDevAddr(airDeviceConnection.getDeviceIp());
    this.client.tupAirDisconnectDev(connectInfo);
  }

  /**
   * Enabling restarts logging with the same arguments and directory as getInstance; disabling
   * stops it. The manager must already exist.
   */
  public final void setLogEnabled(boolean enabled)
  {
    String str = PathUtil.getPath(AirBaseApp.getContext().getFilesDir()) + "/log/";
    if (enabled)
    {
      this.client.tupRalbeLorLogStart(3, 3072, 2, str);
      return;
    }
    this.client.tupRalbeLorLogStop();
  }


  public final int callNumber(String number)
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrlCallNumber(number);
    return -1;
  }

  public final void notifyDevSend() {
	  AppLog.verbose("doAirNotifyDevSend");
	  if(null != this.client){
		  this.client.tupAirNotifyDevSend();
	  }
  }

  /**
   * Maps euaAddress to the server IP and ipAddress to the local IP. The log line includes the
   * connection's toString output.
   */
  public final void searchProjectionCode(AirDeviceConnection airDeviceConnection)
  {
    if ((this.client == null) || (airDeviceConnection == null))
      return;
    SearchProjectionCodeParam searchProjectionCodeParam = new SearchProjectionCodeParam();
    searchProjectionCodeParam.setLocalIp(airDeviceConnection.getIpAddress());
    searchProjectionCodeParam.setProjectionCode(airDeviceConnection.getProjectCode());
    searchProjectionCodeParam.setServerPort(airDeviceConnection.getPort());
    searchProjectionCodeParam.setUniCode(airDeviceConnection.getUniCode());
    searchProjectionCodeParam.setServerIp(airDeviceConnection.getEuaAddress());
    Log.i("EUA", "do connect to device by eua " + " step2: " + airDeviceConnection);
    this.client.tupAirSearchProjectionCode(searchProjectionCodeParam);
  }

  public final int secondDial(String digits)
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrlSecondDail(digits);
    return -1;
  }

  public final void notifyDevStopSend()
  {
    AppLog.verbose("doAirNotifyDevStopSend");
    if (this.client != null)
      this.client.tupAirNotifyDevStopSend();
  }

  /**
   * The user name is the phone's model string, and the password is the connection's devicePass,
   * not the password argument taken by the channel methods.
   */
  public final void auth(AirDeviceConnection airDeviceConnection)
  {
    AppLog.verbose("DO TUP Author");
    if ((airDeviceConnection == null) || (this.client == null))
      return;
    AuthInfo authInfo = new AuthInfo();
    authInfo.setUserName(Build.MODEL);
    authInfo.setUserPwd(airDeviceConnection.getDevicePass());
    this.client.tupAirAuth(authInfo);
  }

  /**
   * Builds the same WebCtrlChn as createWebCtrlChannel: device IP, port 443, apiName as user and
   * the caller's password.
   */
  public final void closeWebCtrlChannel(AirDeviceConnection airDeviceConnection, String password)
  {
    AppLog.verbose("DO TUP close web ctrl channel");
    if ((this.client == null) || (airDeviceConnection == null))
      return;
    WebCtrlChn webCtrlChn = new WebCtrlChn();
    webCtrlChn.setCtrlAddr(airDeviceConnection.getDeviceIp());
    webCtrlChn.setCtrlPort(443);
    webCtrlChn.setUserName(airDeviceConnection.getApiName());
    webCtrlChn.setUserPwd(password);
    this.client.tupAirWebCtrlCloseChannel(webCtrlChn);
  }

  /**
   * The credentials come from the password argument rather than devicePass, with apiName, which is
   * always "api", as the user name.
   */
  public final void createWebCtrlChannel(AirDeviceConnection airDeviceConnection, String password)
  {
    AppLog.verbose("DO TUP create web ctrl channel");
    if ((this.client == null) || (airDeviceConnection == null))
      return;
    WebCtrlChn webCtrlChn = new WebCtrlChn();
    webCtrlChn.setCtrlAddr(airDeviceConnection.getDeviceIp());
    webCtrlChn.setCtrlPort(443);
    webCtrlChn.setUserName(airDeviceConnection.getApiName());
    webCtrlChn.setUserPwd(password);
    this.client.tupAirWebCtrlCreateChannel(webCtrlChn);
  }
  public final void enterCamControl()
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      this.client.tupAirWebCtrlEnterCamControl();
  }

  public final int getSpeakVolume()
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrlGetSpeakVolume();
    return -1;
  }

  /**
   * Passes 1 to the manager, the same argument hangUpCall uses.
   */
  public final int cancelCall()
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrlCancelCall(1);
    return -1;
  }

  public final int endConf()
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrlEndConf();
    return -1;
  }

  public final int reqDataToken()
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirReqDataToken();
    return -1;
  }
}
