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
   * Each row is {profile, payload}. The rows' order matters, because the capability lists below
   * refer to them by index.
   */
  public static final int[][] h264Table = { { 100, 127 }, { 80, 127 }, { 77, 127 }, { 66, 127 } };
  private TupRalbeLorManager client;

  /**
   * Builds the advertised local H.264 capabilities: 1024 bandwidth, no SVC, 30 fps, level 40. Only
   * rows 0 and 3 of h264Table are marked as existing.
   */
  public static LocalVideoCap buildLocalVideoCap()
  {
    LocalVideoCap localLocalVideoCap = new LocalVideoCap();
    localLocalVideoCap.setBandWidth(1024);
    localLocalVideoCap.setSupportH264Svc(TriState.TUP_FALSE);
    // This is 2 because exactly two of the four entries below are set to TUP_TRUE. Keep the two in
    // step.
    localLocalVideoCap.setH264Num(2);
    H264Cap localH264Cap1 = new H264Cap();
    localH264Cap1.setH264FrameRate(30);
    localH264Cap1.setH264Level(40);
    localH264Cap1.setH264Payload(h264Table[0][1]);
    localH264Cap1.setH264Profile(h264Table[0][0]);
    localH264Cap1.setIsExist(TriState.TUP_TRUE);
    H264Cap localH264Cap2 = new H264Cap();
    localH264Cap2.setH264FrameRate(30);
    localH264Cap2.setH264Level(40);
    localH264Cap2.setH264Payload(h264Table[1][1]);
    localH264Cap2.setH264Profile(h264Table[1][0]);
    localH264Cap2.setIsExist(TriState.TUP_FALSE);
    H264Cap localH264Cap3 = new H264Cap();
    localH264Cap3.setH264FrameRate(30);
    localH264Cap3.setH264Level(40);
    localH264Cap3.setH264Payload(h264Table[2][1]);
    localH264Cap3.setH264Profile(h264Table[2][0]);
    localH264Cap3.setIsExist(TriState.TUP_FALSE);
    H264Cap localH264Cap4 = new H264Cap();
    localH264Cap4.setH264FrameRate(30);
    localH264Cap4.setH264Level(40);
    localH264Cap4.setH264Payload(h264Table[3][1]);
    localH264Cap4.setH264Profile(h264Table[3][0]);
    localH264Cap4.setIsExist(TriState.TUP_TRUE);
    ArrayList localArrayList = new ArrayList(4);
    localArrayList.add(localH264Cap1);
    localArrayList.add(localH264Cap2);
    localArrayList.add(localH264Cap3);
    localArrayList.add(localH264Cap4);
    localLocalVideoCap.setH264CapList(localArrayList);
    return localLocalVideoCap;
  }

  /**
   * Picks the resolution to encode for the server, then fixes the frame rate at 15. A shareType of
   * 2 always yields 1920x1080.
   */
  public static PolicyCodecInfo buildPolicyCodecInfo(ServerCodecInfo paramServerCodecInfo, int shareType)
  {
    AppLog.verbose("auxEncCaps(BandWidth: " + paramServerCodecInfo.getBandWidth() + " Format: " + paramServerCodecInfo.getFormat() + " FrameRate: " + paramServerCodecInfo.getFrameRate() + " H264Level: " + paramServerCodecInfo.getH264Level() + " H264Profile: " + paramServerCodecInfo.getH264Profile() + " Protocol: " + paramServerCodecInfo.getProtocol() + ")");
    AppLog.verbose("shareType: " + shareType);
    PolicyCodecInfo localPolicyCodecInfo = new PolicyCodecInfo();
    int applyFloor = 1;
    EncodeParams localEncodeParams = new EncodeParams();
    // In this method a Point holds width in Y and height in X, so this is a 1920x1080 cap.
    Point maxSize = new Point();
    maxSize.setX(1080);
    maxSize.setY(1920);
    // If no resolution row matches the server format, the point is returned unset.
    Point serverFormat = findFormat(paramServerCodecInfo.getFormat());
    // take the limits of the first table row whose level matches the server's H.264 level
    for (int k = 0; k < LevelTable.levelLimits.length; k++)
    {
      if (paramServerCodecInfo.getH264Level() != LevelTable.levelLimits[k][0])
        continue;
      localEncodeParams.setProfile(LevelTable.levelLimits[k][0]);
      localEncodeParams.setLevel(LevelTable.levelLimits[k][1]);
      localEncodeParams.setFrameRate(LevelTable.levelLimits[k][2]);
      localEncodeParams.setBitrate(LevelTable.levelLimits[k][3]);
      localEncodeParams.setWidth(LevelTable.levelLimits[k][4]);
      localEncodeParams.setHeight(LevelTable.levelLimits[k][5]);
      break;
    }
    // The server format's size in 16x16 macroblocks. For example, 1920x1080 gives 120 * 67 = 8040,
    // since the division is integer.
    int serverMacroblocks = serverFormat.getY() / 16 * (serverFormat.getX() / 16);
    // The table-driven branch needs at least 128 bandwidth and a nonzero first column copied from
    // the matched row.
    if ((paramServerCodecInfo.getBandWidth() >= 128) && (localEncodeParams.getProfile() != 0)){
    	// The level's largest frame (MaxFS, copied into frameRate, in macroblocks of 256 pixels)
    	// below 1920x1080 gives that level's size. Otherwise the size is capped at 1920x1080.
    	if (localEncodeParams.getFrameRate() * 256 < maxSize.getY() * maxSize.getX())
        {
          localPolicyCodecInfo.setWidth(localEncodeParams.getWidth());
          localPolicyCodecInfo.setHeight(localEncodeParams.getHeight());
        }
    	else
    	{
	        localPolicyCodecInfo.setWidth(maxSize.getY());
	        localPolicyCodecInfo.setHeight(maxSize.getX());
	        applyFloor = 0;
    	}
    } else if (serverMacroblocks > maxSize.getY() / 16 * (maxSize.getX() / 16)) {
          localPolicyCodecInfo.setWidth(maxSize.getY());
          localPolicyCodecInfo.setHeight(maxSize.getX());
          applyFloor = 0;
     } else {
    	  	localPolicyCodecInfo.setWidth(serverFormat.getY());
    	      localPolicyCodecInfo.setHeight(serverFormat.getX());
  	}

    // applyFloor is 0 only for 1920x1080. Any other result below 1584 macroblocks is raised to
    // 704x576, which is 44 * 36 = 1584.
    if ((applyFloor != 0) && (localPolicyCodecInfo.getWidth() / 16 * (localPolicyCodecInfo.getHeight() / 16) < 1584))
    {
      localPolicyCodecInfo.setWidth(704);
      localPolicyCodecInfo.setHeight(576);
    }
    // A share type of 2 overrides everything above with 1920x1080.
    if (shareType == 2)
    {
      localPolicyCodecInfo.setWidth(1920);
      localPolicyCodecInfo.setHeight(1080);
    }
    // This value is only logged. After the floor above, the width and height are never below one
    // macroblock, so the divisor is nonzero.
    int currentFrameRate = serverFormat.getY() * serverFormat.getX() * paramServerCodecInfo.getFrameRate() / (localPolicyCodecInfo.getWidth() * localPolicyCodecInfo.getHeight());
    AppLog.verbose("currentFrameRate:" + currentFrameRate);
    localPolicyCodecInfo.setFrameRate(15);
    AppLog.verbose("policyCodeInfo( Height: " + localPolicyCodecInfo.getHeight() + " Width: " + localPolicyCodecInfo.getWidth() + " FrameRate: " + localPolicyCodecInfo.getFrameRate() + "     )");
    return localPolicyCodecInfo;
  }

  public static ScreenInfo buildScreenInfo(int width, int height)
  {
    ScreenInfo localScreenInfo = new ScreenInfo();
    localScreenInfo.setHeight(height);
    localScreenInfo.setWidth(width);
    UiLog.warn("send tup params is :" + localScreenInfo.toString());
    return localScreenInfo;
  }

  /**
   * Lazy singleton. Only the first call's listener, text source and phone flag take effect. Later
   * calls return the existing instance and ignore their arguments.
   */
  public static AirPresenceClient getInstance(CallbackListener paramCallbackListener, TextSource paramTextSource, boolean isPhone)
  {
    if (instance == null)
    {
      instance = new AirPresenceClient();
      instance.client = new TupRalbeLorManager(paramCallbackListener, paramTextSource, AirBaseApp.getContext());
      // The library is loaded before any other client call. Logging, Android objects and init are
      // set up before the settings below are applied.
      instance.client.loadLib();
      String str = PathUtil.getPath(AirBaseApp.getContext().getFilesDir()) + "/log/";
      // These log arguments and the path match setLogEnabled, so re-enabling logs there restores
      // this same setup.
      instance.client.tupRalbeLorLogStart(3, 3072, 2, str);
      instance.client.setAndroidObjects();
      instance.client.tupRalbeLorInit();
      instance.client.tupSetAuxHDAccelerate(0);
      LocalVideoCap localLocalVideoCap = new LocalVideoCap();
      localLocalVideoCap.setBandWidth(1024);
      localLocalVideoCap.setSupportH264Svc(TriState.TUP_FALSE);
      int frameRate = 30;
      int h264Level = 40;
      // With 2 or fewer CPU cores, every capability is advertised at 5 fps and level 31 instead
      // of 30 fps and level 40.
      if (com.radaee.util.DeviceUtil.getInstance().getNumCores() <= 2)
      {
        frameRate = 5;
        h264Level = 31;
      }
      H264Cap localH264Cap1 = new H264Cap();
      localH264Cap1.setH264FrameRate(frameRate);
      localH264Cap1.setH264Level(h264Level);
      localH264Cap1.setH264Payload(h264Table[0][1]);
      localH264Cap1.setH264Profile(h264Table[0][0]);
      localH264Cap1.setIsExist(TriState.TUP_TRUE);
      H264Cap localH264Cap2 = new H264Cap();
      localH264Cap2.setH264FrameRate(frameRate);
      localH264Cap2.setH264Level(h264Level);
      localH264Cap2.setH264Payload(h264Table[1][1]);
      localH264Cap2.setH264Profile(h264Table[1][0]);
      localH264Cap2.setIsExist(TriState.TUP_FALSE);
      H264Cap localH264Cap3 = new H264Cap();
      localH264Cap3.setH264FrameRate(frameRate);
      localH264Cap3.setH264Level(h264Level);
      localH264Cap3.setH264Payload(h264Table[2][1]);
      localH264Cap3.setH264Profile(h264Table[2][0]);
      localH264Cap3.setIsExist(TriState.TUP_FALSE);
      H264Cap localH264Cap4 = new H264Cap();
      localH264Cap4.setH264FrameRate(frameRate);
      localH264Cap4.setH264Level(h264Level);
      localH264Cap4.setH264Payload(h264Table[3][1]);
      localH264Cap4.setH264Profile(h264Table[3][0]);
      localH264Cap4.setIsExist(TriState.TUP_TRUE);
      ArrayList localArrayList = new ArrayList(4);
      localArrayList.add(localH264Cap1);
      localArrayList.add(localH264Cap2);
      localArrayList.add(localH264Cap3);
      localArrayList.add(localH264Cap4);
      localLocalVideoCap.setH264CapList(localArrayList);
      // This must match the two entries marked TUP_TRUE above.
      localLocalVideoCap.setH264Num(2);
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
        instance.client.tupAirSetLocalMediaCaps(localLocalVideoCap);
        instance.client.tupSetNetAteMode(0);
      }
      instance.client.tupSetConnectTimeout(9000);
    }
    return instance;
  }

  /**
   * Looks up a format number in LevelTable.resolutions, where each row is {format, width, height}.
   * It returns width in Y and height in X.
   */
  private static Point findFormat(int format)
  {
    Point localPoint = new Point();
    // Negatives become 0, and values above 90 become 89. The value 90 itself is kept unchanged.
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
        localPoint.setY(LevelTable.resolutions[i][1]);
        localPoint.setX(LevelTable.resolutions[i][2]);
        break;
      }
    }
    AppLog.verbose("Format( Height: " + localPoint.getX() + " Width: " + localPoint.getY() + " )");
    return localPoint;
  }

  /**
   * This is static and reads instance, so getInstance must have run first.
   */
  public static void setConnectSendType(ConnectSendType paramConnectSendType)
  {
    instance.client.tupSetConnectSendType(paramConnectSendType);
  }

  public final int detectEua(EuaDetectParam paramEuaDetectParam)
  {
    AppLog.verbose(" Eua be detect");
    return this.client.tupAirEuaDetect(paramEuaDetectParam);
  }

  /**
   * Like the other control wrappers, this returns -1 without calling the client when none exists.
   */
  public final int hangUpCall()
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrlHangUpCall(1);
    return -1;
  }

  public final int webCtrlCamControl(WebCtrlCamCtrl paramWebCtrlCamCtrl)
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrlCamControl(paramWebCtrlCamCtrl);
    return -1;
  }

  public final int webCtrlMic(WebCtrlSwitch paramWebCtrlSwitch)
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrMic(paramWebCtrlSwitch);
    return -1;
  }

  public final int webCtrlSpeak(WebCtrlSwitch paramWebCtrlSwitch, int volume)
  {
    AppLog.verbose(" called.");
    if (this.client != null)
      return this.client.tupAirWebCtrSpeak(paramWebCtrlSwitch, volume);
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
   * The native call takes the key state before the key code.
   */
  public final void remoteKeyOpr(int keyCode, WebCtrlKeyState paramWebCtrlKeyState)
  {
	  AppLog.verbose("doRemoteKeyClicked keyCode :" + keyCode+paramWebCtrlKeyState);
	  if(null != this.client){
		  this.client.tupAirWebCtrlRemoteKeyOpr(paramWebCtrlKeyState, keyCode);
	  }
  }

  /**
   * The control port is always 4999. The data port comes from the connection, which is 1444 by
   * default or 443 after resetDataPort.
   */
  public final void connectDev(AirDeviceConnection paramAirDeviceConnection)
  {
    if ((this.client == null) || (paramAirDeviceConnection == null))
      return;
    ConnectInfo localConnectInfo = new ConnectInfo();
    localConnectInfo.setCtrlPort(4999);
    localConnectInfo.setDataPort(paramAirDeviceConnection.getDataPort());
    localConnectInfo.setDevAddr(paramAirDeviceConnection.getDeviceIp());
    this.client.tupAirConnectDev(localConnectInfo);
  }

  /**
   * Closes the web control channel on 443 before disconnecting the device. Both use the same
   * address, api name and password as closeWebCtrlChannel.
   */
  public final void disconnectDev(AirDeviceConnection paramAirDeviceConnection, String password)
  {
    AppLog.verbose("DO TUP DisConnect");
    if ((paramAirDeviceConnection == null) || (this.client == null))
      return;
    AppLog.verbose("DO TUP DisConnect port : " + paramAirDeviceConnection.getDataPort());
    // With a data port of 443, set by resetDataPort, the channel close is skipped and only the
    // device disconnect is sent.
    if (paramAirDeviceConnection.getDataPort() != 443)
    {
    	WebCtrlChn chn = new WebCtrlChn();
        chn.setCtrlAddr(paramAirDeviceConnection.getDeviceIp());
        chn.setCtrlPort(443);
        chn.setUserName(paramAirDeviceConnection.getApiName());
        chn.setUserPwd(password);
        client.tupAirWebCtrlCloseChannel(chn);
    }
    ConnectInfo localConnectInfo = new ConnectInfo();
    localConnectInfo.setCtrlPort(4999);
    localConnectInfo.setDataPort(paramAirDeviceConnection.getDataPort());
    localConnectInfo.setDevAddr(paramAirDeviceConnection.getDeviceIp());
    this.client.tupAirDisconnectDev(localConnectInfo);
  }

  /**
   * Starting uses the same arguments as getInstance. Stopping needs no path.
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

  public final void searchProjectionCode(AirDeviceConnection paramAirDeviceConnection)
  {
    if ((this.client == null) || (paramAirDeviceConnection == null))
      return;
    SearchProjectionCodeParam localSearchProjectionCodeParam = new SearchProjectionCodeParam();
    localSearchProjectionCodeParam.setLocalIp(paramAirDeviceConnection.getIpAddress());
    localSearchProjectionCodeParam.setProjectionCode(paramAirDeviceConnection.getProjectCode());
    localSearchProjectionCodeParam.setServerPort(paramAirDeviceConnection.getPort());
    localSearchProjectionCodeParam.setUniCode(paramAirDeviceConnection.getUniCode());
    localSearchProjectionCodeParam.setServerIp(paramAirDeviceConnection.getEuaAddress());
    // The connection is printed through its toString, which masks the password.
    Log.i("EUA", "do connect to device by eua " + " step2: " + paramAirDeviceConnection);
    this.client.tupAirSearchProjectionCode(localSearchProjectionCodeParam);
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
   * The user name sent is the device model, not the connection's api name. The password comes from
   * the connection.
   */
  public final void auth(AirDeviceConnection paramAirDeviceConnection)
  {
    AppLog.verbose("DO TUP Author");
    if ((paramAirDeviceConnection == null) || (this.client == null))
      return;
    AuthInfo localAuthInfo = new AuthInfo();
    localAuthInfo.setUserName(Build.MODEL);
    localAuthInfo.setUserPwd(paramAirDeviceConnection.getDevicePass());
    this.client.tupAirAuth(localAuthInfo);
  }

  public final void closeWebCtrlChannel(AirDeviceConnection paramAirDeviceConnection, String password)
  {
    AppLog.verbose("DO TUP close web ctrl channel");
    if ((this.client == null) || (paramAirDeviceConnection == null))
      return;
    WebCtrlChn localWebCtrlChn = new WebCtrlChn();
    localWebCtrlChn.setCtrlAddr(paramAirDeviceConnection.getDeviceIp());
    localWebCtrlChn.setCtrlPort(443);
    localWebCtrlChn.setUserName(paramAirDeviceConnection.getApiName());
    localWebCtrlChn.setUserPwd(password);
    this.client.tupAirWebCtrlCloseChannel(localWebCtrlChn);
  }

  public final void createWebCtrlChannel(AirDeviceConnection paramAirDeviceConnection, String password)
  {
    AppLog.verbose("DO TUP create web ctrl channel");
    if ((this.client == null) || (paramAirDeviceConnection == null))
      return;
    WebCtrlChn localWebCtrlChn = new WebCtrlChn();
    localWebCtrlChn.setCtrlAddr(paramAirDeviceConnection.getDeviceIp());
    localWebCtrlChn.setCtrlPort(443);
    localWebCtrlChn.setUserName(paramAirDeviceConnection.getApiName());
    localWebCtrlChn.setUserPwd(password);
    this.client.tupAirWebCtrlCreateChannel(localWebCtrlChn);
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
