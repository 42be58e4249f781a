/*
 * Holds a snapshot of one call: account and call ids, state, the far party's number, URI and
 * display name, and direction and ending flags. It also covers forwarding and shared-line details,
 * conference membership, addresses, per-medium send modes and three stream statistics objects.
 * Each field has a plain setter with no checks and no getter, so a producer may fill the fields in
 * any order. Unset fields keep Java defaults: zero for ints and null for strings and references.
 * Most yes/no facts are ints, while isIn and isEndCall use TupBoolean.
 */
package session;

import app.call.TupBoolean;

/**
 * Call state and channel statistics of one call.
 */
public final class CallInfo {

    /**
     * The SIP account id and call id together tie this snapshot to one call on one account.
     */
    private int sipAccountId;
    private int callId;
    private int callType;
    private int callState;
    /**
     * telNum, remoteUri and displayName describe the far party; telNumTel and displayNameTel
     * further down hold a second number and name beside them, and nothing here keeps the two pairs
     * consistent.
     */
    private String telNum;
    private String remoteUri;
    private String displayName;
    private int reasonCode;
    /**
     * A TupBoolean rather than an int, unlike most flags here, so a caller must pass a TupBoolean
     * value instead of 0 or 1; it stays null until set.
     */
    private TupBoolean isIn;
    /**
     * From here most yes/no facts are plain ints, and this class does not restrict them to 0 and
     * 1.
     */
    private int isPassiveEnd;
    private int alertType;
    private int isAccept;
    private int isTimeout;
    private int isInLocalConf;
    private int isInBridgeConf;
    private int completedElsewhere;
    private int isAutoAnswer;
    private int autoAnswerTime;
    private int cause;
    private String presetMsg;
    private int isPaging;
    private int haveSdp;
    private int isPaiHeader;
    private int uriType;
    private int isFwdCallForbidden;
    /**
     * Forwarding group: a forbidden flag, a forwarded flag, and the number and name the call came
     * from; the strings stay null when not set.
     */
    private int isFwdCall;
    private String fwdFromNum;
    private String fwdFromName;
    private String telNumTel;
    private String displayNameTel;
    /**
     * Shared-line group: a flag, two line ids and bossNum; the class does not tie the ids to the
     * flag.
     */
    private int isShareLine;
    private int scaLineId;
    private int bossLineId;
    /**
     * isReplace and replaceId are set independently, so a replace id may be stored while the flag
     * is zero.
     */
    private int isReplace;
    private int replaceId;
    private String bossNum;
    private int rmtCtrl;
    private int switchId;
    private int isFocus;
    /**
     * serverConfType and serverConfId are strings, while confMediaType and confTopology further
     * down are ints.
     */
    private String serverConfType;
    private String serverConfId;
    private int orientType;
    /**
     * localAddr, remoteAddr and localIp are separate strings, and nothing here keeps them
     * consistent with one another.
     */
    private String localAddr;
    private String remoteAddr;
    /**
     * Send modes are stored per medium (audio, video and data), so each can differ.
     */
    private int audioSendMode;
    private int videoSendMode;
    private int dataSendMode;
    private int confMediaType;
    private int confTopology;
    private int isRmtLyncTerminal;
    /**
     * The second TupBoolean field; like isIn, it stays null rather than false until set.
     */
    private TupBoolean isEndCall;
    private String localIp;
    private String remoteNum;
    private String localNum;
    private int ctValue;
    /**
     * Audio statistics use CallCfgQuality, while video and data share CallCfgConfTemplate, so the
     * setters are not interchangeable; all three references are kept as passed.
     */
    private CallCfgQuality audioStreamInfo;
    private CallCfgConfTemplate videoStreamInfo;
    private CallCfgConfTemplate dataStreamInfo;

    public final void setSipAccountId(int sipAccountId) {
        this.sipAccountId = sipAccountId;
    }

    public final void setCallId(int callId) {
        this.callId = callId;
    }

    public final void setCallType(int callType) {
        this.callType = callType;
    }

    public final void setCallState(int callState) {
        this.callState = callState;
    }

    public final void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public final void setRemoteUri(String remoteUri) {
        this.remoteUri = remoteUri;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public final void setIsIn(TupBoolean isIn) {
        this.isIn = isIn;
    }

    public final void setIsPassiveEnd(int isPassiveEnd) {
        this.isPassiveEnd = isPassiveEnd;
    }

    public final void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public final void setIsAccept(int isAccept) {
        this.isAccept = isAccept;
    }

    public final void setIsTimeout(int isTimeout) {
        this.isTimeout = isTimeout;
    }

    public final void setIsInLocalConf(int isInLocalConf) {
        this.isInLocalConf = isInLocalConf;
    }

    public final void setIsInBridgeConf(int isInBridgeConf) {
        this.isInBridgeConf = isInBridgeConf;
    }

    public final void setCompletedElsewhere(int completedElsewhere) {
        this.completedElsewhere = completedElsewhere;
    }

    public final void setIsAutoAnswer(int isAutoAnswer) {
        this.isAutoAnswer = isAutoAnswer;
    }

    public final void setAutoAnswerTime(int autoAnswerTime) {
        this.autoAnswerTime = autoAnswerTime;
    }

    public final void setCause(int cause) {
        this.cause = cause;
    }

    public final void setPresetMsg(String presetMsg) {
        this.presetMsg = presetMsg;
    }

    public final void setIsPaging(int isPaging) {
        this.isPaging = isPaging;
    }

    public final void setHaveSdp(int haveSdp) {
        this.haveSdp = haveSdp;
    }

    public final void setIsPaiHeader(int isPaiHeader) {
        this.isPaiHeader = isPaiHeader;
    }

    public final void setUriType(int uriType) {
        this.uriType = uriType;
    }

    public final void setIsFwdCallForbidden(int isFwdCallForbidden) {
        this.isFwdCallForbidden = isFwdCallForbidden;
    }

    public final void setIsFwdCall(int isFwdCall) {
        this.isFwdCall = isFwdCall;
    }

    public final void setFwdFromNum(String fwdFromNum) {
        this.fwdFromNum = fwdFromNum;
    }

    public final void setFwdFromName(String fwdFromName) {
        this.fwdFromName = fwdFromName;
    }

    public final void setTelNumTel(String telNumTel) {
        this.telNumTel = telNumTel;
    }

    public final void setDisplayNameTel(String displayNameTel) {
        this.displayNameTel = displayNameTel;
    }

    public final void setIsShareLine(int isShareLine) {
        this.isShareLine = isShareLine;
    }

    public final void setScaLineId(int scaLineId) {
        this.scaLineId = scaLineId;
    }

    public final void setBossLineId(int bossLineId) {
        this.bossLineId = bossLineId;
    }

    public final void setIsReplace(int isReplace) {
        this.isReplace = isReplace;
    }

    public final void setReplaceId(int replaceId) {
        this.replaceId = replaceId;
    }

    public final void setBossNum(String bossNum) {
        this.bossNum = bossNum;
    }

    public final void setRmtCtrl(int rmtCtrl) {
        this.rmtCtrl = rmtCtrl;
    }

    public final void setSwitchId(int switchId) {
        this.switchId = switchId;
    }

    public final void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public final void setServerConfType(String serverConfType) {
        this.serverConfType = serverConfType;
    }

    public final void setServerConfId(String serverConfId) {
        this.serverConfId = serverConfId;
    }

    public final void setOrientType(int orientType) {
        this.orientType = orientType;
    }

    public final void setLocalAddr(String localAddr) {
        this.localAddr = localAddr;
    }

    public final void setRemoteAddr(String remoteAddr) {
        this.remoteAddr = remoteAddr;
    }

    public final void setAudioSendMode(int audioSendMode) {
        this.audioSendMode = audioSendMode;
    }

    public final void setVideoSendMode(int videoSendMode) {
        this.videoSendMode = videoSendMode;
    }

    public final void setDataSendMode(int dataSendMode) {
        this.dataSendMode = dataSendMode;
    }

    public final void setConfMediaType(int confMediaType) {
        this.confMediaType = confMediaType;
    }

    public final void setConfTopology(int confTopology) {
        this.confTopology = confTopology;
    }

    public final void setIsRmtLyncTerminal(int isRmtLyncTerminal) {
        this.isRmtLyncTerminal = isRmtLyncTerminal;
    }

    public final void setIsEndCall(TupBoolean isEndCall) {
        this.isEndCall = isEndCall;
    }

    public final void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public final void setRemoteNum(String remoteNum) {
        this.remoteNum = remoteNum;
    }

    public final void setLocalNum(String localNum) {
        this.localNum = localNum;
    }

    public final void setCtValue(int ctValue) {
        this.ctValue = ctValue;
    }

    public final void setAudioStreamInfo(CallCfgQuality audioStreamInfo) {
        this.audioStreamInfo = audioStreamInfo;
    }

    public final void setVideoStreamInfo(CallCfgConfTemplate videoStreamInfo) {
        this.videoStreamInfo = videoStreamInfo;
    }

    public final void setDataStreamInfo(CallCfgConfTemplate dataStreamInfo) {
        this.dataStreamInfo = dataStreamInfo;
    }
}
