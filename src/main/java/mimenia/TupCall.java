/*
 * Mutable record of one call's attributes: identity, direction and end reason, forwarding and
 * shared-line data, conference membership, addresses and per-media send modes. Each field has
 * exactly one final setter that overwrites it without any check, and the class declares no getter.
 * Setters may run in any order and repeatedly, and the last value written wins.
 */
package mimenia;

import app.call.ConfTopology;
import app.call.MediaSendMode;

/**
 * State of one call, as the native call layer reports it.
 */
public final class TupCall {

    /**
     * Zero until setCallId runs; the class does not stop two objects from carrying the same id.
     */
    private int callId;
    private int sipAccountID;
    private int callType;
    private int callState;
    /**
     * Strings are kept as given, null included, and stay null when never set.
     */
    private String telNumber;
    private String fromDisplayName;
    private int reasonCode;
    /**
     * Flags named is… are ints rather than booleans; any int is stored, so code reading them
     * should not assume only 0 and 1.
     */
    private int isIn;
    private int isPassiveEnd;
    private int alertType;
    private int isAccept;
    private int isTimeout;
    /**
     * isInLocalConf and isInBridgeConf are separate flags; both may be nonzero at once, since
     * nothing excludes it.
     */
    private int isInLocalConf;
    private int isInBridgeConf;
    private int completedElsewhere;
    private int isAutoAnswer;
    /**
     * An int with no unit or range fixed here; negative values are stored unchanged.
     */
    private int autoAnswerTime;
    private int cause;
    private String presetMsg;
    private int isPaging;
    private int haveSDP;
    private int paiHeader;
    private int uriType;
    private int havePEM;
    private int isFwdCallForbidden;
    /**
     * isFwdCall and isFwdCallForbidden are not checked against each other; both can hold nonzero
     * values together.
     */
    private int isFwdCall;
    private String fwdFromNum;
    private String fwdFromName;
    /**
     * Kept separately from telNumber; setting one never touches the other.
     */
    private String telNumTel;
    /**
     * Likewise independent of fromDisplayName.
     */
    private String displayNameTel;
    private int isShareLine;
    /**
     * scaLineId and bossLineId are plain ints with no link to isShareLine enforced; they keep
     * their values when isShareLine is set to 0.
     */
    private int scaLineId;
    private int bossLineId;
    /**
     * replaceId is stored even when isReplace is 0; nothing ties the two.
     */
    private int isReplace;
    private int replaceId;
    private String bossNum;
    private int rmtCtrl;
    private int switchId;
    private int isFocus;
    /**
     * serverConfType and serverConfID are Strings while confMediaType is an int; no parsing
     * happens here.
     */
    private String serverConfType;
    private String serverConfID;
    private int orientType;
    /**
     * Address strings are stored unparsed; the class checks neither format nor address family.
     */
    private String localAddr;
    private String remoteAddr;
    private int reinvieType;
    /**
     * Each media kind has its own MediaSendMode reference, and none depends on another.
     */
    private MediaSendMode audioSendMode;
    private MediaSendMode videoSendMode;
    private MediaSendMode dataSendMode;
    private String remoteURI;
    private int confMediaType;
    /**
     * Holds the ConfTopology reference as given; null until setConfTopology runs.
     */
    private ConfTopology confTopology;
    private String confSubject;
    /**
     * isRmtHangup and rmtEndCallReason are set independently, so a reason string may be present
     * while the flag is 0, or the reverse.
     */
    private int isRmtHangup;
    private String rmtEndCallReason;
    private String groupUri;
    private String bindNo;
    private int autoEndPreCall;
    private int userRegType;

    /**
     * Each setter only assigns its own field; it returns nothing and changes no other field.
     */
    public final void setCallId(int callId) {
        this.callId = callId;
    }

    public final void setSipAccountID(int sipAccountID) {
        this.sipAccountID = sipAccountID;
    }

    public final void setCallType(int callType) {
        this.callType = callType;
    }

    /**
     * No transition between states is checked, so a later value may replace any earlier one.
     */
    public final void setCallState(int callState) {
        this.callState = callState;
    }

    public final void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public final void setFromDisplayName(String fromDisplayName) {
        this.fromDisplayName = fromDisplayName;
    }

    public final void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public final void setIsIn(int isIn) {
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

    public final void setHaveSDP(int haveSDP) {
        this.haveSDP = haveSDP;
    }

    /**
     * The setter is spelled setPAIHeader while the field is paiHeader, so here the setter name
     * does not follow the field name as the other pairs do.
     */
    public final void setPAIHeader(int paiHeader) {
        this.paiHeader = paiHeader;
    }

    public final void setUriType(int uriType) {
        this.uriType = uriType;
    }

    public final void setHavePEM(int havePEM) {
        this.havePEM = havePEM;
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

    public final void setServerConfID(String serverConfID) {
        this.serverConfID = serverConfID;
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

    public final void setReinvieType(int reinvieType) {
        this.reinvieType = reinvieType;
    }

    /**
     * No copy is made; the field refers to the same object the caller passed, and passing one
     * instance to two setters shares it.
     */
    public final void setAudioSendMode(MediaSendMode audioSendMode) {
        this.audioSendMode = audioSendMode;
    }

    public final void setVideoSendMode(MediaSendMode videoSendMode) {
        this.videoSendMode = videoSendMode;
    }

    public final void setDataSendMode(MediaSendMode dataSendMode) {
        this.dataSendMode = dataSendMode;
    }

    public final void setRemoteURI(String remoteURI) {
        this.remoteURI = remoteURI;
    }

    public final void setConfMediaType(int confMediaType) {
        this.confMediaType = confMediaType;
    }

    public final void setConfTopology(ConfTopology confTopology) {
        this.confTopology = confTopology;
    }

    public final void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public final void setIsRmtHangup(int isRmtHangup) {
        this.isRmtHangup = isRmtHangup;
    }

    public final void setRmtEndCallReason(String rmtEndCallReason) {
        this.rmtEndCallReason = rmtEndCallReason;
    }

    public final void setGroupUri(String groupUri) {
        this.groupUri = groupUri;
    }

    public final void setBindNo(String bindNo) {
        this.bindNo = bindNo;
    }

    public final void setAutoEndPreCall(int autoEndPreCall) {
        this.autoEndPreCall = autoEndPreCall;
    }

    public final void setUserRegType(int userRegType) {
        this.userRegType = userRegType;
    }
}
