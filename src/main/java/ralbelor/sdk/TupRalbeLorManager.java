/*
 * Loads the native libraries, exposes their entry points as Java methods, and turns the native
 * layer's numbered, tag-delimited notifications into calls on a CallbackListener. loadLib must run
 * first: it loads every library and then calls jniInit. Each public wrapper after it forwards to a
 * private native method, passing objects as their toString() text and enum-like values as their
 * index or value. Incoming notifications go through processNotifyCallback into notifyCallback,
 * which pulls fields out with TupParser and picks a listener method by message number. The
 * TextSource given to the constructor answers the text-returning callbacks.
 */
package ralbelor.sdk;

import ralbelor.core.DevType;
import ralbelor.core.IpVersion;
import ralbelor.core.Logger;
import ralbelor.core.SearchDevReason;
import ralbelor.core.TextSource;
import ralbelor.core.CallbackListener;
import ralbelor.core.TriState;
import ralbelor.object.AuthInfo;
import ralbelor.object.CauseOfMsg;
import ralbelor.object.ConnectInfo;
import ralbelor.object.ConnectSendType;
import ralbelor.object.DevStatus;
import ralbelor.object.EuaDetectParam;
import ralbelor.object.IPAddr;
import ralbelor.object.LocalVideoCap;
import ralbelor.object.RatioMode;
import ralbelor.object.SearchDevInfo;
import ralbelor.object.SearchDevNotify;
import ralbelor.object.SearchProjectionCodeParam;
import ralbelor.object.WebCtrlCallResponse;
import ralbelor.object.WebCtrlCamCtrl;
import ralbelor.object.WebCtrlChn;
import ralbelor.object.WebCtrlKeyState;
import ralbelor.object.WebCtrlMailContent;
import ralbelor.object.WebCtrlSwitch;

import android.content.Context;

import mimenia.Tupmedia;

public class TupRalbeLorManager {
	
	/**
	 * Receives each parsed notification from notifyCallback. It is not null-checked, so with a
	 * null listener every case that dispatches throws, and processNotifyCallback catches and
	 * prints that.
	 */
	private CallbackListener callBack;
	/**
	 * Source and sink for the text callbacks: it stores the HID data string and supplies the
	 * encoding-parameter, local-capability and screen-info strings.
	 */
	private TextSource callBackEx;

	/**
	 * Used only by setAndroidObjects, which hands it to Tupmedia for video.
	 */
	private Context context;
	
	public TupRalbeLorManager(CallbackListener callBack, TextSource callBackEx, Context context) {
		super();
		this.callBack = callBack;
		this.context = context;
		this.callBackEx = callBackEx;
	}
	
	/**
	 * Native initialisation hook; loadLib calls it after all libraries are loaded.
	 */
	private native void jniInit();
	/**
	 * Logs the message, reads the shared result and param fields, then dispatches on msgType.
	 * Numbers not listed fall to default and are ignored.
	 */
	private void notifyCallback(int msgType, String msgContents) {
		Logger.logWarning("TupRalbeLor", "MsgType = " + msgType);
		// Message 34 carries a temporary key, so its contents are kept out of the log.
		String loggedContents = msgType == 34 ? "<hidden>" : msgContents;
		Logger.logWarning("TupRalbeLor", "MsgContents = " + loggedContents);
		
		// Every message first gets result and param from the lowercase <result> and <param> tags.
		// findStringElement takes the first start tag and the first end tag after it. A missing
		// tag gives "", which stringToInt turns into BUTT, that is -1 as an int. For
		// "<result>0</result><param>3</param>", result is 0 and param is 3; with no <param> tag,
		// param is -1.
		int result = TupParser.stringToInt(TupParser.findStringElement(msgContents,
				"<result>", "</result>", ""), TupParser.BUTT);
		int param = TupParser.stringToInt(TupParser.findStringElement(msgContents,
				"<param>", "</param>", ""), TupParser.BUTT);
		String text = "";
		switch (msgType) {
		case 21:
			callBack.onCodePair(result, param);
			break;
		case 22:
			callBack.onCountDetail(result, param);
			break;
		case 23:
			callBack.onStateDetail(result, param);
			break;
		case 24:
			callBack.onTimeoutDetail(result, param);
			break;
		case 25:
			callBack.onErrorDetail(result, param);
			break;
		// This case replaces result with the capitalised <Result> value and passes the error id as
		// the second argument. errorText, errorId and errorCode are declared here but belong to
		// the whole switch block. That is why cases 29 and 20 assign them without declaring them
		// again. Declaring them again there would not compile, and wrapping this case in braces
		// would leave those cases without the variables.
		case 26:
			String resultText = TupParser.findStringElement(msgContents,
					"<Result>", "</Result>", "");
            result = TupParser.stringToInt(resultText, TupParser.BUTT);
            
			String errorText = TupParser.findStringElement(msgContents,
					"<ErrorId>", "</ErrorId>", "");
            int errorId = TupParser.stringToInt(errorText, TupParser.BUTT);

			errorText = TupParser.findStringElement(msgContents,
					"<ErrorCode>", "</ErrorCode>", "");
			int errorCode = TupParser.stringToInt(errorText, TupParser.BUTT);

			callBack.onModeDetail(result, errorId);

			break;
		case 27:
			callBack.onPortDetail(result, param);
			break;
		case 28:
			callBack.onLevelDetail(result, param);
			break;
		case 29:
			// 结果，错误标识，错误码
			result = TupParser.stringToInt(
					TupParser.findStringElement(msgContents,
							"<Result>", "</Result>", ""), TupParser.BUTT);

			errorText = TupParser.findStringElement(msgContents,
					"<ErrorId>", "</ErrorId>", "");
			errorId = TupParser.stringToInt(errorText, TupParser.BUTT);

			errorText = TupParser.findStringElement(msgContents,
					"<ErrorCode>", "</ErrorCode>", "");
			errorCode = TupParser.stringToInt(errorText, TupParser.BUTT);

			// Forwards result, error id and error code, each -1 when its capitalised tag is
			// absent.
			callBack.onCodeTriple(result, errorId, errorCode);
			break;
		case 30:
			callBack.onIndexDetail(result, param);
			break;
		case 31:
			callBack.onRateDetail(result, param);
			break;
		case 32:
			callBack.onSwitchDetail(result, param);
			break;
		case 33:
			callBack.onSizeDetail(result, param);
			break;
		case 34:
			// Address, temporary key and the two remaining counters each come from their own tag.
			// The counters default to -1 and the strings to "". The key reaches the listener in
			// full, while the log above shows only the placeholder.
			String termIpAddress = TupParser.findStringElement(msgContents,
					"<TermIpAddress>", "</TermIpAddress>", "");
			String tempKey = TupParser.findStringElement(msgContents,
					"<TempKey>", "</TempKey>", "");
			int remainTimes = TupParser.stringToInt(TupParser.findStringElement(msgContents,
					"<RemainTimes>", "</RemainTimes>", ""), TupParser.BUTT);
			int remainLockTime = TupParser.stringToInt(TupParser.findStringElement(msgContents,
					"<RemainLockTime>", "</RemainLockTime>", ""), TupParser.BUTT);
			callBack.onDeviceFound(result, termIpAddress, tempKey, remainTimes, remainLockTime);
			break;
		case 35:
			// The EuaDetectIp text is paired with the shared lowercase result.
			text = TupParser.findStringElement(msgContents, "<EuaDetectIp>",
					"</EuaDetectIp>", "");
			callBack.onCodeText(result, text);
			break;
		case 0:
			// Builds a search notification from the device tags; numeric fields are -1 when their
			// tag is missing.
			String devName = TupParser.findStringElement(msgContents,
					"<DevName>", "</DevName>", "");
			int devStatus = TupParser.stringToInt(TupParser.findStringElement(msgContents,
					"<DevStatus>", "</DevStatus>", ""), TupParser.BUTT);
			int searchId = TupParser.stringToInt(TupParser.findStringElement(msgContents,
					"<SearchId>", "</SearchId>", ""), TupParser.BUTT);
			int devPort = TupParser.stringToInt(TupParser.findStringElement(msgContents,
					"<DevPort>", "</DevPort>", ""), TupParser.BUTT);
			IpVersion ipVersion = IpVersion
					.fromValue(TupParser.stringToInt(TupParser.findStringElement(
							msgContents, "<IpVersion>", "</IpVersion>", ""), TupParser.BUTT));
			IPAddr devIp = new IPAddr();
			devIp.setEnIpVer(ipVersion);
			// The IpVersion value picks which address tag is read: IPVERSION_IP_V4 reads <Ipv4>,
			// and any other value reads <Ipv6>. So only one of the two addresses is set on devIp.
			if (ipVersion == IpVersion.IPVERSION_IP_V4) {
				String ipv4 = TupParser.findStringElement(msgContents,
						"<Ipv4>", "</Ipv4>", "");
				devIp.setIpv4(ipv4);
			} else {
				String ipv6 = TupParser.findStringElement(msgContents,
						"<Ipv6>", "</Ipv6>", "");
				devIp.setIpv6(ipv6);
			}
			SearchDevNotify searchDevNotify = new SearchDevNotify();
			searchDevNotify.setDevName(devName);
			searchDevNotify.setDevPort(devPort);
			searchDevNotify.setSearchId(searchId);
			searchDevNotify.setDevIp(devIp);
			// DevStatus is looked up by the numeric index, and -1 is passed when the tag is
			// missing.
			searchDevNotify.setDevStatus(DevStatus.getByIndex(devStatus));
			
			break;
		case 1:
			SearchDevReason.fromValue(result);
			break;
		case 2:
			callBack.onCode(result);
			break;
		case 3:
			callBack.onError(result);
			break;
		case 4:
			callBack.onState(result);
			break;
		case 5:
			CauseOfMsg.getByIndex(param);
			callBack.onCount(result);
			break;
		case 6:
			callBack.onCompleted();
			break;
		case 7:
			callBack.onIndex(result);
			break;
		case 8:
			callBack.onRate(result);
			break;
		case 9:
			callBack.onSize(result);
			break;
		case 10:
			callBack.onMode(result);
			break;

		case 11:
			// The support state is result converted through TriState.fromValue.
			TriState support = TriState.fromValue(result);
			TriState.fromValue(param);
			callBack.onSupportChanged(support);
			break;
		case 12:
			text = TupParser.findStringElement(msgContents,
					"<UpgradeInfo>", "</UpgradeInfo>", "");
			// TODO 处理UpgradeInfo.
			break;
		case 13:
			// Each string is "" when its tag is absent.
			String airSolution = TupParser.findStringElement(msgContents,
					"<AirSolution>", "</AirSolution>", "");
			String airSiteName = TupParser.findStringElement(msgContents,
					"<AirSiteName>", "</AirSiteName>", "");
			callBack.onTextPair(airSolution, airSiteName);
			break;
		case 14:
			String ctrlSessInfo = TupParser.findStringElement(msgContents,
					"<CtrlSessInfo>", "</CtrlSessInfo>", "");
			// Only the CtrlSessInfo text is passed, without result.
			callBack.onErrorText(ctrlSessInfo);
			break;
		case 15:
			callBack.onPort(result);
			break;
		case 16:
			callBack.onLevel(result);
			break;
		case 17:
			callBack.onTimeout(result);
			break;
		// Unlike the other single-value cases, this one passes param rather than result.
		case 18:
			callBack.onSwitch(param);
			break;
		case 19:
			callBack.onReason(result);
			break;
		case 20:
			// 操作状态,错误标识,错误码,主席,辅流,静音,申请状态,会议程序状态,应答结果,错误标识,会议句柄,会场名称
            int operResult = TupParser.stringToInt(TupParser.findStringElement(msgContents,
                    "<Result>", "</Result>", ""), TupParser.BUTT);

            errorId = TupParser.stringToInt(TupParser.findStringElement(msgContents,
                    "<ErrorId>", "</ErrorId>", ""), TupParser.BUTT);

            errorCode = TupParser.stringToInt(TupParser.findStringElement(msgContents,
                    "<ErrorCode>", "</ErrorCode>", ""), TupParser.BUTT);

            // The tag name ChairSate is matched as written, so the native text must use that
            // spelling for the value to be found.
            int chairSate = TupParser.stringToInt(TupParser.findStringElement(msgContents,
                    "<ChairSate>", "</ChairSate>", ""), TupParser.BUTT);

            int auxState = TupParser.stringToInt(TupParser.findStringElement(msgContents,
                    "<AuxState>", "</AuxState>", ""), TupParser.BUTT);

            int micState = TupParser.stringToInt(TupParser.findStringElement(msgContents,
                    "<MicState>", "</MicState>", ""), TupParser.BUTT);

            int respState = TupParser.stringToInt(TupParser.findStringElement(msgContents,
                    "<RespState>", "</RespState>", ""), TupParser.BUTT);

            int callState = TupParser.stringToInt(TupParser.findStringElement(msgContents,
                    "<CallState>", "</CallState>", ""), TupParser.BUTT);

            int respResult = TupParser.stringToInt(TupParser.findStringElement(msgContents,
                    "<RespResult>", "</RespResult>", ""), TupParser.BUTT);

            int respErrorId = TupParser.stringToInt(TupParser.findStringElement(msgContents,
                    "<RespErrorId>", "</RespErrorId>", ""), TupParser.BUTT);

            int respCallHandle = TupParser.stringToInt(TupParser.findStringElement(msgContents,
                    "<RespCallHandle>", "</RespCallHandle>", ""), TupParser.BUTT);

            String respCallRemote = TupParser.findStringElement(msgContents,
                    "<RespCallRemote>", "</RespCallRemote>", "");
            
            // Response fields map across names: RespResult goes to callResult, RespCallRemote to
            // remoteSite, RespErrorId to resultId and RespCallHandle to siteNum.
            WebCtrlCallResponse callResponse = new WebCtrlCallResponse();
            callResponse.setCallResult(respResult);
            callResponse.setRemoteSite(respCallRemote);
            callResponse.setResultId(respErrorId);
            callResponse.setSiteNum(respCallHandle);
            
            // The mail content carries the response object plus the top-level state values.
            // RespState becomes isCallResponse and AuxState becomes sendAuxState, and missing
            // numeric tags arrive as -1.
            WebCtrlMailContent mailContent = new WebCtrlMailContent();
            mailContent.setCallResponse(callResponse);
            mailContent.setCallState(callState);
            mailContent.setChairState(chairSate);
            mailContent.setErrorCode(errorCode);
            mailContent.setErrorId(errorId);
            mailContent.setIsCallResponse(respState);
            mailContent.setMicState(micState);
            mailContent.setOperResult(operResult);
            mailContent.setSendAuxState(auxState);
            
            callBack.onMailContent(mailContent);            
			break;
		default:
			break;
		}
	}
	
	/**
	 * Loads the libraries in the listed order through System.loadLibrary, which throws
	 * UnsatisfiedLinkError when one cannot be found and so leaves jniInit uncalled. jniInit comes
	 * last because a native method can only be linked once its library is loaded. The same holds
	 * for every native wrapper below, so loadLib must run before any of them.
	 */
	public void loadLib(){
		System.loadLibrary("cryptoex");
		System.loadLibrary("sslex");
		System.loadLibrary("curlex");
		System.loadLibrary("securec");
		System.loadLibrary("ipsi_osal");
		System.loadLibrary("ipsi_crypto");
		System.loadLibrary("ipsi_pse");
		System.loadLibrary("ipsi_ssl");
		System.loadLibrary("HME-Audio");
		System.loadLibrary("HME-Video");
		System.loadLibrary("tup_os_adapter");
		System.loadLibrary("tup_commonlib");
		System.loadLibrary("tup_logone");
		System.loadLibrary("tup_publiclib");
		System.loadLibrary("tup_dns");
		System.loadLibrary("tup_xml");
		System.loadLibrary("tup_msg");
		System.loadLibrary("tup_https_clt");
		System.loadLibrary("tup_call_video");
		System.loadLibrary("tup_call_audio");
		System.loadLibrary("tup_call_mediaservice");
		System.loadLibrary("tup_air_client");
		jniInit();
	}
	
	/**
	 * Wraps notifyCallback so that any Exception from parsing or from the listener is printed and
	 * the message dropped rather than passed on to the caller; Errors still propagate.
	 */
	public void processNotifyCallback(int msgType, String msgContents){
    	try {
			notifyCallback(msgType, msgContents);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Hands the received code string to callBackEx.setText.
	 */
	public void reportHidDataCallBack(String code){
		callBackEx.setText(code);
	}
	
	public void setAndroidObjects() {
		Tupmedia.getInstance().SetAndroidObjectsForVideo(context);
	}
	
	public void SetShowBitmap(byte[] data, int width,  int height) {
		Tupmedia.getInstance().SetShowBitmap(data, width, height);
	}
	
	/**
	 * Returns whatever callBackEx.formatText builds from the server capabilities and the two
	 * flags.
	 */
	public String calcEncParamsCallBack(String serverCaps, boolean needTrim, boolean isErrorValue){
		return callBackEx.formatText(serverCaps, needTrim, isErrorValue);
	}
	
	/**
	 * Returns callBackEx.getText() as the local capability string.
	 */
	public String setLocalCapByUserCallBack(boolean askFlag){
		return callBackEx.getText();
	}
	
	/**
	 * Returns callBackEx.getLabel() as the screen information.
	 */
	public String getScreenInfoCallBack(){
		return callBackEx.getLabel();
	}
	
	private native int tupAirAuthC(String tupAirAuthInfoC);
	
	/**
	 * Sends the object's toString() text and returns the native code unchanged. The other
	 * object-taking wrappers below follow the same shape.
	 */
	public int tupAirAuth(AuthInfo authInfo) {
		return tupAirAuthC(authInfo.toString());
	}
	
	private native void tupRalbeLorTestModeC();
	
	public void tupRalbeLorTestMode() {
		tupRalbeLorTestModeC();
	}
	
	private native int tupRalbeLorInitC();
	
	/**
	 * The int status from the native init is not returned to the caller.
	 */
	public void tupRalbeLorInit() {
		tupRalbeLorInitC();
	}
	
	private native void tupSetClientNameC(String clientName);
			
	public void tupSetClientName(String clientName){
		tupSetClientNameC(clientName);
	} 
			
	private native int tupRalbeLorLogSetParamsC(int enLogLevel, int enLogType, 
			int uiLogRedir, String cLogPath);
	
	public void tupRalbeLorLogSetParams(int enLogLevel, int enLogType, 
			int uiLogRedir, String cLogPath) {
		// Logs a verbose line before forwarding; the native status is not returned, as with
		// tupRalbeLorInit.
		Logger.logVerbose("TupRalbeLor", "tupRalbeLorLogSetParams start");
		tupRalbeLorLogSetParamsC(enLogLevel, enLogType, uiLogRedir, cLogPath);
	}
	
	private native int tupRalbeLorLogStartC(int enLogLevel, int enLogType, 
			int uiLogRedir, String cLogPath);
	
	public void tupRalbeLorLogStart(int enLogLevel, int enLogType, 
			int uiLogRedir, String cLogPath) {
		// Same pattern as tupRalbeLorLogSetParams, with the same four arguments, for starting the
		// log.
		Logger.logVerbose("TupRalbeLor", "tupRalbeLorLogStart start");
		tupRalbeLorLogStartC(enLogLevel, enLogType, uiLogRedir, cLogPath);
	}
					
	private native void tupRalbeLorLogStopC();
			
	public void tupRalbeLorLogStop(){
		tupRalbeLorLogStopC();
	} 
	
	private native int tupAirConnectDevC(String tupAirConnectInfoC);
	
	public int tupAirConnectDev(ConnectInfo connectInfo) {
		return tupAirConnectDevC(connectInfo.toString());
	}
	
	private native int tupAirDisconnectDevC(String tupAirTerminalInfoC);
	
	public int tupAirDisconnectDev(ConnectInfo connectInfo) {
		return tupAirDisconnectDevC(connectInfo.toString());
	}
	
	private native int tupAirEuaDetectC(String tupAirEuaDetectInfoC);
	
	public int tupAirEuaDetect(EuaDetectParam euaDetectParam) {
		return tupAirEuaDetectC(euaDetectParam.toString());
	}
	
	private native int tupAirGetUpgradeInfoC(int enDevType);
	
	/**
	 * DevType travels as its getValue() number, whereas the other enum-like types below pass
	 * getIndex().
	 */
	public int tupAirGetUpgradeInfo(DevType devType) {
		return tupAirGetUpgradeInfoC(devType.getValue());
	}
			
	private native int tupAirNoPasswordConnectC();
			
	public int tupAirNoPasswordConnect(){
		return tupAirNoPasswordConnectC();
	} 
			
	private native int tupAirNotifyDevSendC();
			
	public int tupAirNotifyDevSend(){
		return tupAirNotifyDevSendC();
	} 
			
	private native int tupAirNotifyDevStopSendC();
	
	public int tupAirNotifyDevStopSend() {
		return tupAirNotifyDevStopSendC();
	}
	
	private native int tupAirReqDataTokenC();
	
	public int tupAirReqDataToken() {
		return tupAirReqDataTokenC();
	}
	
	private native int tupAirSearchProjectionCodeC(String tupAirSearchProjectionCodeInfoC);
	
	public int tupAirSearchProjectionCode(SearchProjectionCodeParam searchProjectionCode){
		return tupAirSearchProjectionCodeC(searchProjectionCode.toString());
	} 
	
	private native int tupAirSetLocalMediaCapsC(String tupAirLocalVideoCapInfoC);
	
	public int tupAirSetLocalMediaCaps(LocalVideoCap localVideoCap){
		return tupAirSetLocalMediaCapsC(localVideoCap.toString());
	} 
	
	private native int tupAirSharingPptC(int uiIndex);
			
	public int tupAirSharingPpt(int uiIndex){
		return tupAirSharingPptC(uiIndex);
	} 
			
	private native int tupAirStartSearchDevC(String tupAirSearchDevInfoC);
	
	public int tupAirStartSearchDev(SearchDevInfo searchDevInfo) {
		return tupAirStartSearchDevC(searchDevInfo.toString());
	}
	
	private native int tupAirStopSearchDevC();
	
	public int tupAirStopSearchDev() {
		return tupAirStopSearchDevC();
	}
	
	private native int tupAirWebCtrMicC(int enStatus);
			
	/**
	 * The switch state is passed as getIndex(); the speaker variant below also sends a volume.
	 */
	public int tupAirWebCtrMic(WebCtrlSwitch webCtrlSwitch){
		return tupAirWebCtrMicC(webCtrlSwitch.getIndex());
	} 
			
	private native int tupAirWebCtrSpeakC(int enStatus, int uivolume);
			
	public int tupAirWebCtrSpeak(WebCtrlSwitch webCtrlSwitch , int uivolume){
		return tupAirWebCtrSpeakC(webCtrlSwitch.getIndex(), uivolume);
	} 
	
	private native int tupAirWebCtrlCallNumberC(String pchNumber);
	
	public int tupAirWebCtrlCallNumber(String pchNumber){
		return tupAirWebCtrlCallNumberC(pchNumber);
	} 
	
	private native int tupAirWebCtrlCamControlC(String ptWebCamControl);
	
	/**
	 * The camera-control request is sent as WebCtrlCamCtrl.toString().
	 */
	public int tupAirWebCtrlCamControl(WebCtrlCamCtrl webCtrlCamCtrl){
		return tupAirWebCtrlCamControlC(webCtrlCamCtrl.toString());
	} 
	
	private native int tupAirWebCtrlCancelCallC(int uiCallHandle);
	
	public int tupAirWebCtrlCancelCall(int uiCallHandle){
		return tupAirWebCtrlCancelCallC(uiCallHandle);
	} 
	
	private native int tupAirWebCtrlCloseChannelC(String ptWebCtrChan);
	
	/**
	 * Close and create both send WebCtrlChn.toString(), so the same channel object can describe
	 * either request.
	 */
	public int tupAirWebCtrlCloseChannel(WebCtrlChn webCtrlChn){
		return tupAirWebCtrlCloseChannelC(webCtrlChn.toString());
	} 
	
	private native int tupAirWebCtrlCreateChannelC(String ptWebCtrChan);
	
	public int tupAirWebCtrlCreateChannel(WebCtrlChn webCtrlChn){
		return tupAirWebCtrlCreateChannelC(webCtrlChn.toString());
	} 
	
	private native int tupAirWebCtrlEndConfC();
			
	public int tupAirWebCtrlEndConf(){
		return tupAirWebCtrlEndConfC();
	} 
			
	private native int tupAirWebCtrlEnterCamControlC();
			
	public int tupAirWebCtrlEnterCamControl(){
		return tupAirWebCtrlEnterCamControlC();
	} 
	
	private native int tupAirWebCtrlGetSpeakVolumeC();
	
	public int tupAirWebCtrlGetSpeakVolume() {
		return tupAirWebCtrlGetSpeakVolumeC();
	}
	
	private native int tupAirWebCtrlHangUpCallC(int uiCallHandle);
	
	public int tupAirWebCtrlHangUpCall(int uiCallHandle){
		return tupAirWebCtrlHangUpCallC(uiCallHandle);
	} 
	
	private native int tupAirWebCtrlRemoteKeyOprC(int enKeyStatus, int uiValue);
	
	/**
	 * The key state passes as its index, alongside the raw value.
	 */
	public int tupAirWebCtrlRemoteKeyOpr(WebCtrlKeyState keyStatus, int uiValue){
		return tupAirWebCtrlRemoteKeyOprC(keyStatus.getIndex(), uiValue);
	} 
	
	private native int tupAirWebCtrlSecondDailC(String pchNumber);
	
	public int tupAirWebCtrlSecondDail(String pchNumber){
		return tupAirWebCtrlSecondDailC(pchNumber);
	} 
	
	private native int tupAirWebCtrlSetEditBoxStringC(String pchNumber);
	
	public int tupAirWebCtrlSetEditBoxString(String pchNumber){
		return tupAirWebCtrlSetEditBoxStringC(pchNumber);
	} 
	
	private native int tupRalbeLorUninitC();
			
	/**
	 * The native uninit status is not returned to the caller.
	 */
	public void tupRalbeLorUninit(){
		tupRalbeLorUninitC();
	} 
	
	private native void tupSetConnectSendTypeC(int enConnectSendType);
	
	public void tupSetConnectSendType(ConnectSendType connectSendType){
		// ConnectSendType is passed by index, as RatioMode is below.
		tupSetConnectSendTypeC(connectSendType.getIndex());
	} 
	
	private native void tupSetAuxHDAccelerateC(int ucState);
	
	public void tupSetAuxHDAccelerate(int ucState) {
		tupSetAuxHDAccelerateC(ucState);
	}
	
	private native void tupSetAirSolutionVersionC(String cVersion);
	
	public void tupSetAirSolutionVersion(String cVersion){
		tupSetAirSolutionVersionC(cVersion);
	} 
	
	private native void tupSetNetAteModeC(int uiAteMode);
	
	public void tupSetNetAteMode(int uiAteMode){
		tupSetNetAteModeC(uiAteMode);
	} 
	
	private native void tupSetRatioModeC(int enRatioMode);
	
	public void tupSetRatioMode(RatioMode ratioMode){
		tupSetRatioModeC(ratioMode.getIndex());
	} 
	
	private native void tupSetDeviceTypeC(int enDevType);
	
	public void tupSetDeviceType(DevType devType){
		tupSetDeviceTypeC(devType.getValue());
	} 
	
	private native void tupSetConnectTimeoutC(int usTimeout);
	
	public void tupSetConnectTimeout(int usTimeout) {
		tupSetConnectTimeoutC(usTimeout);
	}
	
	private native void tupSetWebContinueTimerC(int activeTimer);
	
	public void tupSetWebContinueTimer(int activeTimer) {
		tupSetWebContinueTimerC(activeTimer);
	}
	
}
