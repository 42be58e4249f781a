/*
 * Adapts the presence SDK's callbacks into numbered events for registered ResultCallbacks and
 * keeps the session state the UI reads, such as authorization, channel, sharing and meeting
 * content. Each callback first updates fields, then calls dispatchEvent, which posts one
 * CallbackMessage per listener of that event to eventHandler so listeners run on the handler's
 * thread rather than the caller's. A few callbacks go on to drive the SDK themselves (authorizing
 * after connect, connecting after a device search, closing the channel on disconnect), but only
 * when checkCallBackReady returns true. Outgoing operations wrap AirPresenceClient calls and do
 * nothing, or return -1, while airService is null, so init must run first.
 */
package com.huawei.airpresenceservice.session;

import ralbelor.core.CallbackListener;
import ralbelor.core.TextSource;
import ralbelor.core.TriState;
import ralbelor.object.ConnectSendType;
import ralbelor.object.ServerCodecInfo;
import ralbelor.object.WebCtrlCallResponse;
import ralbelor.object.WebCtrlKeyState;
import ralbelor.object.WebCtrlMailContent;
import ralbelor.object.WebCtrlSwitch;
import ralbelor.sdk.TupParser;

import android.os.Message;

import com.huawei.airpresenceservice.AirDeviceConnection;
import com.huawei.airpresenceservice.AirPresenceClient;
import com.huawei.airpresenceservice.callback.ResultCallback;
import com.huawei.airpresenceservice.client.ClientManager;
import com.huawei.airpresenceservice.client.UiLogCallback;
import com.huawei.airpresenceservice.handler.CallbackHandler;
import com.huawei.airpresenceservice.handler.CallbackMessage;
import com.huawei.airpresenceservice.log.AppLog;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.airpresenceservice.pool.ScheduledPool;
import com.huawei.airpresenceservice.util.CallResponse;
import com.huawei.airpresenceservice.util.Quality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * SDK实现类
 */
public final class PresenceSession implements CallbackListener, TextSource {
    /**
     * 当前会议状态内容
     */
    public WebCtrlMailContent mailContent = null;
    
    /**
     * 最近一次收到的呼叫状态，-1 表示无
     */
    private int pendingCallState = -1;
    
    /**
     * Runs reset so mailContent and its call response exist before any SDK callback; onMailContent
     * and onSupportChanged write into them without creating them.
     */
    public PresenceSession() {
        reset();
    }

    /**
     * Back to the state of a session with no device, as after a disconnect.
     */
    public void reset() {
        // A fresh content object with its own WebCtrlCallResponse is needed because onMailContent
        // copies values into mailContent.getCallResponse() instead of replacing it.
        mailContent = new WebCtrlMailContent();
        mailContent.setCallResponse(new WebCtrlCallResponse());
        channelInited = false;
        sessionInfo = "";
        version = "";
        dataShared = false;
        authorized = false;
        micState = -1;
        devConfigured = false;
        // reset leaves listeners, airService, eventHandler, airConnection, pendingCallState,
        // speakerVolume, needRecover and the screen size as they were, so registrations survive a
        // disconnect.
        deviceName = "";
    }
    
    /**
     * 互交通道是否已经创建
     * 
     */
    public boolean channelInited = false;
    
    /**
     * 发送按键事件对象
     * 
     */
    private ScheduledPool sendTimer = null;
    
    /**
     * 会话信息
     * 
     */
    public String sessionInfo = "";
    
    /**
     * 本地屏幕宽度
     * 
     */
    private int screenWidth = 0;
    
    /**
     * 本地屏幕高度
     * 
     */
    private int screenHeight = 0;
    
    /**
     * 终端协议版本号
     * 
     */
    public String version = "";

    /**
     * 终端名称
     */
    public String deviceName = "";

    /**
     * Whether the main screen, made anew, must show the connected device again. Nothing sets it
     * yet.
     */
    public boolean needRecover = false;
    
    /**
     * 设备是否正在共享数据
     * 
     */
    public boolean dataShared = false;
    
    /**
     * SDK接口对象
     * 
     */
    public AirPresenceClient airService = null;
    
    /**
     * 按事件注册的回调
     * 
     */
    private HashMap<Integer, List<ResultCallback>> listeners =
        new HashMap<Integer, List<ResultCallback>>();
    
    /**
     * Handler that runs listener callbacks; init sets it, and dispatchEvent posts to it for every
     * registered listener, so it has to be set before an event with listeners fires.
     */
    public CallbackHandler eventHandler = null;
    
    /**
     * Connection to the current device; many callbacks stop early while it is null, and onError
     * (status 0 or 7) and onState set it to null when checkCallBackReady passes.
     */
    public AirDeviceConnection airConnection = null;
    
    /**
     * 运行模式，1 表示 CLIENT
     * 
     */
    private int mode = 1;
    
    /**
     * checkCallBackReady needs this to be non-null, along with a mode other than 1, before it
     * returns true.
     */
    private UiLogCallback messageCallBack = null;
    
    /**
     * 是否鉴权成功
     */
    public boolean authorized = false;
    
    /**
     * 麦克风状态
     */
    public int micState = -1;
    
    /**
     * The device speaker volume last shown or set on the volume slider
     */
    public int speakerVolume = 0;
    
    /**
     * 设备配置状态是否为 TUP_TRUE
     */
    public boolean devConfigured = false;
    
    public String lastDetail = "";
    
    public int lastCode = 0;
    
    /**
     * 把事件分发给已注册的回调
     * 
     * @param event
     *            事件
     * @param obj
     *            数据
     */
    private synchronized void dispatchEvent(Integer event, Object obj) {
        // Events are posted only while checkCallBackReady returns false, that is while mode is 1
        // or messageCallBack is null; otherwise the event is dropped here.
        if (checkCallBackReady()) {
            return;
        }
        
        // Holding the same lock as addListener and removeListener keeps this list from changing
        // while it is iterated; an event nobody registered for is dropped.
        List<ResultCallback> callbacks = listeners.get(event);
        if (callbacks == null) {
            return;
        }
        
        CallbackHandler handler = eventHandler;
        for (ResultCallback cb : callbacks) {
            if (cb != null) {
                // Each listener gets its own message, so CallbackHandler catches an exception from
                // one callback without blocking delivery to the rest.
                CallbackMessage callbackMsg = new CallbackMessage(cb, event, obj);
                // Message.obtain leaves what at 0, so CallbackHandler takes its default branch;
                // the event number travels in CallbackMessage.what instead.
                Message msg = Message.obtain();
                msg.obj = callbackMsg;
                handler.sendMessage(msg);
            }
        }
    }
    
    /**
     * Returns true only when mode is not 1 and messageCallBack is non-null; with mode 1, as init
     * sets it, the result is false whatever messageCallBack holds.
     */
    private boolean checkCallBackReady() {
        if (mode == 1) {
            UiLog.verbose("the option is CLIENT.");
            return false;
        }
        else if (messageCallBack == null) {
            UiLog.verbose("the messageCallBack is null.");
            return false;
        }
        return true;
    }
    
    /**
     * 开关麦克风
     * 
     * @param micOperType
     *            开关参数
     * @return 返回结果
     */
    public int applySwitch(WebCtrlSwitch micOperType) {
        AppLog.verbose(" called. " + micOperType);
        // Stays -1 when no SDK client is set; otherwise it is whatever webCtrlMic returns.
        int ret = -1;
        if (airService != null) {
            ret = airService.webCtrlMic(micOperType);
        }
        return ret;
    }
    
    @Override
    public String getText() {
        UiLog.warn(" called.");
        // The local video capability string is built only when both a client and a device
        // connection are set; otherwise null is returned.
        if (airService != null) {
            if (airConnection == null) {
                UiLog.warn("airDeviceConnection is null");
                return null;
            }
            return AirPresenceClient.buildLocalVideoCap().toString();
        }
        return null;
    }
    
    @Override
    public String formatText(String serverCaps, boolean needTrim, boolean isErrorValue) {
        UiLog.warn(" called.");
        // needTrim and isErrorValue are only logged; the result depends on serverCaps and the
        // connection's share type alone.
        UiLog.warn(" arg0:" + serverCaps + " arg1:" + needTrim + " arg2:" + isErrorValue);
        if (airService != null) {
            if (airConnection == null) {
                UiLog.warn("airDeviceConnection is null");
                return null;
            }
            
            // Each codec field is read from its tag pair in serverCaps, with -1 passed as the fallback.
            // The share type comes from the current airConnection.
            int protocol = TupParser.stringToInt(
                TupParser.findStringElement(serverCaps, "<Protocol>", "</Protocol>", ""), -1);
            int h264Level = TupParser.stringToInt(
                TupParser.findStringElement(serverCaps, "<H264Level>", "</H264Level>", ""), -1);
            int h264Profile = TupParser.stringToInt(
                TupParser.findStringElement(serverCaps, "<H264Profile>", "</H264Profile>", ""), -1);
            int format = TupParser.stringToInt(
                TupParser.findStringElement(serverCaps, "<Format>", "</Format>", ""), -1);
            int frameRate = TupParser.stringToInt(
                TupParser.findStringElement(serverCaps, "<FrameRate>", "</FrameRate>", ""), -1);
            int bandWidth = TupParser.stringToInt(
                TupParser.findStringElement(serverCaps, "<BandWidth>", "</BandWidth>", ""), -1);
            
            // buildPolicyCodecInfo combines these six parsed fields with airConnection's share
            // type, and its toString is what the caller receives.
            ServerCodecInfo serverCodec = new ServerCodecInfo();
            serverCodec.setProtocol(protocol);
            serverCodec.setH264Level(h264Level);
            serverCodec.setH264Profile(h264Profile);
            serverCodec.setFormat(format);
            serverCodec.setFrameRate(frameRate);
            serverCodec.setBandWidth(bandWidth);
            
            return AirPresenceClient.buildPolicyCodecInfo(serverCodec,
                    airConnection.getShareType()).toString();
            
        }
        return null;
    }
    
    /**
     * 连接状态回调
     */
    @Override
    public void onCode(int status) {
        UiLog.warn("onConnectStatus: " + status);
        // Listeners get the status before anything else happens, so they see it even when the
        // follow-up below is skipped.
        dispatchEvent(100003, status);
        if (!checkCallBackReady()) {
            return;
        }
        
        // Status 0 starts authorization on airConnection, but only when checkCallBackReady
        // returned true above.
        if ((0 == status) && (airService != null)) {
            airService.auth(airConnection);
            return;
        }
        
        if (messageCallBack == null) {
            UiLog.warn("messageCallBack is null");
            return;
        }
    }
    
    @Override
    public void onCodePair(int result, int volume) {
        UiLog.warn("onSpeakVolumeResp  arg0: " + result + " arg1: " + volume);
        // Only volume is forwarded; result is logged and dropped.
        dispatchEvent(100016, volume);
    }
    
    @Override
    public void onCodeTriple(int result, int errorId, int errorCode) {
        UiLog.warn("onCallNumberRes  arg0: " + result + " arg1: " + errorId + "arg2: " + errorCode);
        // The three ints are stored as width, height and frame rate in that order: (1280, 720, 30)
        // dispatches a Quality of 1280 by 720 at 30. Event 100018 also carries the Integer 1 from
        // onDeviceFound, so its listeners must check the payload type.
        Quality quality = new Quality();
        quality.setWidth(result);
        quality.setHeight(errorId);
        quality.setFrameRate(errorCode);
        dispatchEvent(100018, quality);
    }

    public void sendRemoteKey(final int keyCode, final WebCtrlKeyState state) {
        // A null state is rejected before logging; the key goes out only while the SDK client
        // exists and onPort or onTimeout has marked the channel created. KeyRepeatTask also calls
        // this from the repeat executor's thread.
        if (state == null) {
            UiLog.warn("WebCtrlKeyState is null");
            return;
        }
        UiLog.warn("doRemoteKeyClicked   isChannelInited : " + channelInited + " keyState: "
                + state + " keyCode: " + keyCode);
        if (this.airService != null && this.channelInited) {
            this.airService.remoteKeyOpr(keyCode, state);
        }
    }
    
    /**
     * 设置回调 返回是否成功
     * 
     * @param event 事件
     * @param listener 返回结果的回调接口
     */
    public synchronized void addListener(final int event, final ResultCallback listener) {
        
        // The list for an event is made on first registration; the same callback may sit under
        // several events.
        List<ResultCallback> item = listeners.get(event);
        if (item == null) {
            item = new ArrayList<ResultCallback>();
            listeners.put(event, item);
        }
        // A callback already in this event's list (by equals) is not added again, so one
        // registration yields one delivery per event.
        if (!item.contains(listener)) {
            item.add(listener);
        }
    }
    
    /**
     * 设备探测结果回调
     * 
     * @param resultCode 结果码
     * @param detectIp 设备IP
     * 
     */
    @Override
    public void onCodeText(int resultCode, String detectIp) {
        // A null or empty ip ends handling with no event at all, whatever resultCode is.
        if (detectIp == null) {
            return;
        }
        else if (detectIp.equals("")) {
            return;
        }
        else if ((resultCode == 0) && !detectIp.equals("")) {
            UiLog.warn("detect success,the result is : result code " + resultCode + ",result ip is:"
                + detectIp);
            dispatchEvent(100020, detectIp);
        }
        else {
            UiLog.warn("detect fail,the result is : result code " + resultCode);
            dispatchEvent(100021, resultCode);
        }
    }
    
    @Override
    public void onDeviceFound(int result, String deviceIp,
        String devicePwd, int remainTimes, int remainLockTime) {
        UiLog.warn(" onSearchProjectionCodeRes.");
        // The full search result goes to 100019 listeners before the follow-up below, which needs
        // checkCallBackReady true and a connection.
        CallResponse searchResponse = new CallResponse();
        searchResponse.result = result;
        searchResponse.ip = deviceIp;
        searchResponse.password = devicePwd;
        searchResponse.remainCount = remainTimes;
        searchResponse.lockSeconds = remainLockTime;
        dispatchEvent(100019, searchResponse);
        if (!checkCallBackReady()) {
            return;
        }
        if (airConnection == null) {
            UiLog.warn("airDeviceConnection is null");
            return;
        }
        // 处理搜索结果
        switch (result) {
            // Result 0 copies the found ip and password into the current connection and connects
            // to it through attachDevice.
            case 0:
                this.airConnection.setDeviceIp(deviceIp);
                this.airConnection.setDevicePass(devicePwd);
                attachDevice(this.airConnection);
                break;
            // Results 3, 14 and every other nonzero value take the same path: ask ClientManager to
            // connect by the connection's project code and report 1 on event 100018.
            case 3:
                ClientManager.getInstance().connectDevice(this.airConnection.getProjectCode());
                dispatchEvent(100018, 1);
                break;
            case 14:
                ClientManager.getInstance().connectDevice(this.airConnection.getProjectCode());
                dispatchEvent(100018, 1);
                break;
            default:
                ClientManager.getInstance().connectDevice(this.airConnection.getProjectCode());
                dispatchEvent(100018, 1);
                break;
        }
        
    }
    
    @Override
    public void onSupportChanged(TriState info) {
        UiLog.warn("onDevConfState: " + info);
        if (mailContent == null) {
            UiLog.warn("mMailContent is null");
            return;
        }
        // Only TUP_TRUE counts as configured; every other TriState value, including null, gives
        // false.
        devConfigured =
            info == TriState.TUP_TRUE;
        
        // A call state from onMailContent takes priority once: it is kept and pendingCallState
        // cleared. Otherwise the state is derived, 2 when configured, else 0. Example:
        // onMailContent with call state 1, then TUP_TRUE keeps 1; a second TUP_TRUE sets 2.
        if (pendingCallState == -1) {
            mailContent.setCallState(devConfigured
                ? 2
                : 0);
        }
        else {
            pendingCallState = -1;
        }
        
        // 100015 goes out with a null payload, the same event onMailContent sends after updating
        // mailContent; 21014 carries the raw TriState.
        dispatchEvent(100015, null);
        dispatchEvent(21014, info);
    }
    
    @Override
    public void onMailContent(WebCtrlMailContent content) {
        UiLog.warn("onWebCtrlMailContent   arg0: " + content.toString());
        if (mailContent == null) {
            UiLog.warn("mMailContent is null");
            return;
        }
        // Fields are copied into the existing mailContent and its call response rather than
        // replacing the object, so anyone holding mailContent sees the new values.
        mailContent.setOperResult(content.getOperResult());
        mailContent.setMicState(content.getMicState());
        mailContent.setErrorId(content.getErrorId());
        mailContent.setErrorCode(content.getErrorCode());
        mailContent.setCallState(content.getCallState());
        // Recorded so the next onSupportChanged keeps this call state instead of deriving one from
        // the configuration state.
        pendingCallState = content.getCallState();
        mailContent.setChairState(content.getChairState());
        mailContent.setSendAuxState(content.getSendAuxState());
        mailContent.setIsCallResponse(content.getIsCallResponse());
        mailContent.getCallResponse().setCallResult(
            content.getCallResponse().getCallResult());
        mailContent.getCallResponse().setRemoteSite(
            content.getCallResponse().getRemoteSite());
        mailContent.getCallResponse()
            .setResultId(content.getCallResponse().getResultId());
        mailContent.getCallResponse().setSiteNum(
            content.getCallResponse().getSiteNum());
        
        // micState mirrors the copied microphone state before listeners are told through 100015.
        micState = mailContent.getMicState();
        dispatchEvent(100015, null);
    }
    
    /**
     * 初始化
     * 
     * @param service SDK接口对象
     * @param handler 回调处理
     * 
     */
    public void init(AirPresenceClient service, CallbackHandler handler) {
        // Each init also puts mode back to 1, which keeps checkCallBackReady returning false.
        this.airService = service;
        this.eventHandler = handler;
        this.mode = 1;
    }
    
    public void attachDevice(final AirDeviceConnection device) {
        // Connects through the SDK; nothing happens without a client, and the device is not stored
        // as airConnection here.
        if (airService != null) {
            airService.connectDev(device);
        }
    }
    
    public synchronized void removeListener(final ResultCallback listener) {
        // Removes the callback from every event it was registered for, matching by identity and
        // only its first occurrence per list; emptied lists stay in the map, where dispatchEvent
        // just loops over nothing.
        for (Map.Entry<Integer, List<ResultCallback>> item : listeners.entrySet()) {
            
            List<ResultCallback> funcs = item.getValue();
            int index = -1;
            for (int i = 0; i < funcs.size(); i++) {
                if (listener == funcs.get(i)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                funcs.remove(index);
            }
        }
    }
    
    /**
     * 反向控制成功回调
     * 
     * @param hidData 结果
     * 
     */
    @Override
    public void setText(String hidData) {
        UiLog.warn("reverseControl success: " + hidData);
        // The string is forwarded unchanged on event 100022.
        dispatchEvent(100022, hidData);
    }
    
    /**
     * 终端通知版本信息
     */
    @Override
    public void onTextPair(String protocolVer, String deviceFriendName) {
        UiLog.warn("onTerminalAirSolutionNotify version: " + protocolVer + " siteName: "
            + deviceFriendName);
        // version is stored before dispatch, so 100013 listeners and a later onReason see the new
        // value.
        version = protocolVer;
        dispatchEvent(100012, deviceFriendName);
        dispatchEvent(100013, protocolVer);
        
        if (!checkCallBackReady()) {
            return;
        }
        
        if (airConnection == null) {
            UiLog.warn("airDeviceConnection is null");
            return;
        }
        
        // The name is kept on the connection only when checkCallBackReady passed and a connection
        // exists.
        airConnection.setDeviceName(deviceFriendName);
        // 协议版本号不是 2.0 和 3.0 时，连接时即可发送
        if (!"2.0".equalsIgnoreCase(protocolVer) &&
            !"3.0".equalsIgnoreCase(protocolVer)) {
            // A static setting on AirPresenceClient, not tied to this connection: "1.0" sets it,
            // while "2.0" or "3.0" in any letter case leave it as it was.
            AirPresenceClient.setConnectSendType(ConnectSendType.RALBELOR_SEND_TYPE_CONNECT_AND_SEND);
        }
        
        if (messageCallBack == null) {
            UiLog.warn("messageCallBack is null");
            return;
        }
    }
    
    @Override
    public String getLabel() {
        UiLog.warn("setScreenInfoCapsCallBack");
        // The size comes from setPhoneScreenInfo; before that runs both dimensions are 0.
        return AirPresenceClient.buildScreenInfo(screenWidth, screenHeight).toString();
    }
    
    /**
     * onDisconnectStatus
     */
    @Override
    public void onError(int status) {
        UiLog.warn("onDisconnectStatus: " + status);
        // Statuses 0 and 7 drop authorization before dispatch, so 100009 listeners already see
        // authorized false; other statuses keep it.
        if ((status == 7) || (status == 0)) {
            authorized = false;
        }
        
        dispatchEvent(100009, status);
        if (!checkCallBackReady()) {
            return;
        }
        
        // With checkCallBackReady true, statuses 0 and 7 close an open channel and forget the
        // connection; if the channel is open but airConnection is null, it returns before
        // forgetting anything.
        if ((status == 7) || (status == 0)) {
            if (channelInited) {
                if (this.airConnection == null) {
                    UiLog.warn("airDeviceConnection is null");
                    return;
                }
                closeWebCtrlChannel(this.airConnection);
            }
            this.airConnection = null;
        }
        
        if (messageCallBack == null) {
            UiLog.warn("messageCallBack is null");
            return;
        }
    }
    
    @Override
    public void onErrorDetail(int arg0, int arg1) {
        UiLog.warn("onCameralCtrlRes  arg0: " + arg0 + " arg1: " + arg1);
    }
    
    /**
     * Connect by EUA
     * 
     * @param device Devices
     * 
     */
    public void connectByEua(AirDeviceConnection device) {
        UiLog.warn("do connect to device by eua : " + device);
        if (airService != null) {
            UiLog.warn("do connect to device by eua  step1: " + device);
            airService.searchProjectionCode(device);
        }
    }
    
    /**
     * 会话信息回调
     * 
     * @param sessionInfo sessionInfo
     */
    @Override
    public void onErrorText(String sessionInfo) {
        UiLog.warn("onSessionInfo  called. ");
        // Kept for the next disconnectDevice or closeWebCtrlChannel call, which pass it to the SDK and
        // reset it to "".
        this.sessionInfo = sessionInfo;
    }
    
    /**
     * 发送字符串
     */
    public int sendString(String str) {
        int ret = -1;
        UiLog.warn(" doSendString: " + str);
        if (airService != null) {
            // Returns -1 without a client, otherwise the SDK's result for setting the edit box
            // text.
            ret = airService.setEditBoxString(str);
        }
        return ret;
    }
    
    @Override
    public void onCompleted() {
        UiLog.warn("onDevShareData called");
        // dataShared is set before dispatch so 21006 listeners, which get a null payload, can read
        // it.
        this.dataShared = true;
        dispatchEvent(21006, null);
        if (!checkCallBackReady()) {
            return;
        }
        
        UiLog.warn("onDevShareData ---");
        
        if (messageCallBack == null) {
            UiLog.warn("messageCallBack is null");
            return;
        }
    }
    
    @Override
    public void onState(int status) {
        UiLog.warn("onDevDisconnectStatus: " + status);
        
        // Unlike onError, any status here clears authorization.
        authorized = false;
        
        dispatchEvent(100007, status);
        if (!checkCallBackReady()) {
            return;
        }
        
        // The current airConnection is passed in. closeWebCtrlChannel returns early if it is null.
        closeWebCtrlChannel(this.airConnection);
        
        // Forgotten after the close request, so later calls that need a connection stop early
        // until a new one is set.
        this.airConnection = null;
        
        if (messageCallBack == null) {
            UiLog.warn("messageCallBack is null");
            return;
        }
    }
    
    @Override
    public void onStateDetail(int arg0, int arg1) {
        UiLog.warn("arg0: " + arg0 + " arg1: " + arg1);
    }
    
    /**
     * DoDisconnectEua : Disconnect
     * 
     * @param device Devices
     * 
     */
    public void disconnectDevice(AirDeviceConnection device) {
        // Needs airConnection to be set, then disconnects the given device with the stored session
        // info, which is cleared afterwards only when a client exists.
        if (airConnection == null) {
            UiLog.warn("airDeviceConnection is null");
            return;
        }
        
        UiLog.warn("do Disconnect to device : " + device);
        if (airService != null) {
            airService.disconnectDev(device, sessionInfo);
            this.sessionInfo = "";
        }
    }
    
    /**
     * 开始共享图片或文档
     * 
     */
    public void sharePicOrDoc() {
        UiLog.warn("sharePicOrDoc");
        // Also started by onReason after a token result of 0 when checkCallBackReady passes.
        if (airService != null) {
            airService.notifyDevSend();
        }
    }
    
    @Override
    public void onCount(int authResult) {
        UiLog.warn("onAuthResult: " + authResult);
        // 0 and 2001 both count as authorized: 2001 gives true, 1 gives false.
        authorized =
            (authResult == 0) || (2001 == authResult);
        
        dispatchEvent(100001, authResult);
        
        if (!checkCallBackReady()) {
            return;
        }
        
        if (messageCallBack == null) {
            UiLog.warn("messageCallBack is null");
            return;
        }
    }
    
    @Override
    public void onCountDetail(int arg0, int arg1) {
        UiLog.warn("onSpeakerOperRes   arg0: " + arg0 + " arg1: " + arg1);
    }
    
    public void closeWebCtrlChannel(final AirDeviceConnection device) {
        // Closes the web control channel of device. It needs both
        // airConnection and device to be non-null.
        if (airConnection == null) {
            UiLog.warn("airDeviceConnection is null");
            return;
        }
        
        if (device == null) {
            return;
        }
        
        UiLog.warn("dev info: " + device.getApiName() + " " + device.getDeviceIp());
        
        if (airService != null) {
            // The session info from onErrorText goes with the close request and is cleared only
            // when a client was there to send it.
            airService.closeWebCtrlChannel(device, sessionInfo);
            this.sessionInfo = "";
        }
    }
    
    /**
     * 停止共享图片或文档
     */
    public void stopSharePicOrDoc() {
        UiLog.warn("stopsSarePicOrDoc");
        if (airService != null) {
            airService.notifyDevStopSend();
        }
    }
    
    @Override
    public void onIndex(int result) {
        UiLog.warn("onDevStopShareData: " + result);
        // Sharing is marked stopped whatever the result code.
        this.dataShared = false;
        dispatchEvent(21007, result);
        
        if (!checkCallBackReady()) {
            return;
        }
        
        if (messageCallBack == null) {
            UiLog.warn("messageCallBack is null");
            return;
        }
    }
    
    @Override
    public void onIndexDetail(int arg0, int arg1) {
        UiLog.warn("arg0: " + arg0 + " arg1: " + arg1);
    }
    
    /**
     * 停止发送按键事件
     */
    public void stopSendClickEvent() {
        UiLog.warn("stopSendClickEvent");
        // shutdownNow cancels the queued repeat and interrupts one in progress; clearing both
        // references lets startSendClickEvent build a new pool. With nothing running this does
        // nothing.
        if (sendTimer != null) {
            if (sendTimer.executor != null) {
                sendTimer.executor.shutdownNow();
            }
            sendTimer.executor = null;
            sendTimer = null;
        }
    }
    
    @Override
    public void onRate(int result) {
        UiLog.warn("onSendDataResult: " + result);
        // The send result is only forwarded on 21010; the rest runs when checkCallBackReady
        // passes.
        dispatchEvent(21010, result);
        
        if (!checkCallBackReady()) {
            return;
        }
        
        if (messageCallBack == null) {
            UiLog.warn("messageCallBack is null");
            return;
        }
    }
    
    @Override
    public void
        onRateDetail(int arg0, int arg1) {
        UiLog.warn("onCancelCallRes  arg0: " + arg0 + " arg1: " + arg1);
    }
    
    /**
     * 挂断呼叫
     * 
     * @return 错误码
     */
    public int callHandle() {
        UiLog.warn(" callHandle: " + 1);
        
        int ret = -1;
        if (airService != null) {
            // Returns -1 without a client, else the SDK's hang-up result.
            ret = airService.hangUpCall();
        }
        return ret;
    }
    
    @Override
    public void onSize(int result) {
        UiLog.warn("onShareData: " + result);
    }
    
    @Override
    public void onSizeDetail(int arg0, int arg1) {
        UiLog.warn("arg0: " + arg0 + " arg1: " + arg1);
    }
    
    /**
     * 请求数据令牌
     * 
     * @return 错误码
     */
    public int doDataTokenRequest() {
        UiLog.warn("doDataTokenRequest called.");
        int ret = -1;
        if (airService != null) {
            // Returns -1 without a client, otherwise the SDK's return value for the token request.
            ret = airService.reqDataToken();
        }
        return ret;
    }
    
    @Override
    public void onMode(int result) {
        UiLog.warn("onStopShareData: " + result);
    }
    
    @Override
    public void onModeDetail(int result, int errorId) {
        UiLog.warn("arg0: " + result + " arg1: " + errorId);
    }
    
    // 设置手机屏幕宽高
    public void setPhoneScreenInfo() {
        UiLog.warn("setPhoneScreenInfo width: 1920" + " ,height:1080");
        
        // Fixed at 1920 by 1080, not read from the device, and used by getLabel.
        screenWidth = 1920;
        screenHeight = 1080;
    }
    
    @Override
    public void onPort(int status) {
        UiLog.warn("onCreateChannelStatus: " + status);
        // Only status 0 marks the channel created; other statuses leave channelInited as it was.
        if (status == 0) {
            channelInited = true;
        }
        dispatchEvent(100005, status);
        
        if (!checkCallBackReady()) {
            return;
        }
        
        if (messageCallBack == null) {
            UiLog.warn("messageCallBack is null");
            return;
        }
    }
    
    @Override
    public void onPortDetail(int arg0, int arg1) {
        UiLog.warn("arg0: " + arg0 + " arg1: " + arg1);
    }
    
    @Override
    public void onLevel(int status) {
        UiLog.warn("onCloseChannelStatus: " + status);
        // Any close status marks the channel gone, so sendRemoteKey stops sending keys.
        channelInited = false;
        dispatchEvent(100002, status);
        
        if (!checkCallBackReady()) {
            return;
        }
        
        if (messageCallBack == null) {
            UiLog.warn("messageCallBack is null");
            return;
        }
    }
    
    @Override
    public void onLevelDetail(int arg0, int arg1) {
        UiLog.warn("onEditBoxRes  arg0: " + arg0 + " arg1: " + arg1);
    }
    
    @Override
    public void onTimeout(int status) {
        UiLog.warn(": " + status);
        // Unlike onPort, this sets the flag both ways: 0 gives true, anything else false.
        channelInited = (status == 0);
        dispatchEvent(100004, status);
    }
    
    @Override
    public void onTimeoutDetail(int arg0, int arg1) {
        UiLog.warn("arg0: " + arg0 + " arg1: " + arg1);
    }
    
    @Override
    public void onSwitch(int status) {
        UiLog.warn("onOperateChannelStatus: " + status);
    }
    
    @Override
    public void onSwitchDetail(int arg0, int arg1) {
        UiLog.warn("arg0: " + arg0 + " arg1: " + arg1);
    }
    
    /**
     * 开始周期发送按键事件
     * 
     */
    public void startSendClickEvent(int keyCode) {
        // 500 is the delay in milliseconds between the end of one key send and the start of the
        // next.
        int timeout = 500;
        UiLog.warn("startSendClickEvent");
        // Stops any earlier repeat first so only one key repeats at a time.
        stopSendClickEvent();
        sendTimer = new ScheduledPool("SendEventTimer");
        KeyRepeatTask task = new KeyRepeatTask(this, keyCode);
        if (sendTimer.executor != null) {
            // An initial delay of 0 sends the first press at once; with fixed delay a slow send
            // pushes later ones back instead of bunching them. If the pool has no executor nothing
            // is scheduled, though sendTimer is kept.
            sendTimer.executor.scheduleWithFixedDelay(task, 0L, timeout, TimeUnit.MILLISECONDS);
        }
    }
    
    /**
     * 数据令牌请求结果回调
     * 
     * @param result 结果码
     * 
     */
    @Override
    public void onReason(int result) {
        UiLog.warn("onDataTokenReqRes called.");
        
        // Only an exact, case-sensitive "3.0" version reports 31002, unlike the case-insensitive
        // checks in onTextPair.
        if ("3.0".equals(version)) {
            dispatchEvent(31002, result);
        }
        
        if (!checkCallBackReady()) {
            return;
        }
        // Result 0 starts sharing right away, but only when checkCallBackReady returned true.
        if (result == 0) {
            UiLog.warn("start share !");
            sharePicOrDoc();
        }
        
        if (messageCallBack == null) {
            UiLog.warn("messageCallBack is null");
            return;
        }
    }
    
}
