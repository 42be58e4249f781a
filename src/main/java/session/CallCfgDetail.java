/*
 * Holds ids linking a conference, a call and a SIP account, together with text details, a CallType
 * and an int flag. Each is assigned by a final setter without checks.
 */
package session;

import app.call.CallType;

/**
 * Incoming conference.
 */
public final class CallCfgDetail {

    private int confId;
    private int confMediaType;
    private int callId;
    private int sipAccountId;
    private String userNumber;
    private String remoteDisplayName;
    private String groupUri;
    /**
     * confIndex is a String while confId is an int; the two are stored independently and never
     * cross-checked.
     */
    private String confIndex;
    /**
     * The CallType reference is stored as given; null until setCallType runs.
     */
    private CallType callType;
    /**
     * Any int is kept; the flag is not limited to 0 or 1.
     */
    private int usmIncAsConfFlag;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setConfMediaType(int confMediaType) {
        this.confMediaType = confMediaType;
    }

    public final void setCallId(int callId) {
        this.callId = callId;
    }

    public final void setSipAccountId(int sipAccountId) {
        this.sipAccountId = sipAccountId;
    }

    public final void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public final void setRemoteDisplayName(String remoteDisplayName) {
        this.remoteDisplayName = remoteDisplayName;
    }

    public final void setGroupUri(String groupUri) {
        this.groupUri = groupUri;
    }

    public final void setConfIndex(String confIndex) {
        this.confIndex = confIndex;
    }

    public final void setCallType(CallType callType) {
        this.callType = callType;
    }

    public final void setUsmIncAsConfFlag(int usmIncAsConfFlag) {
        this.usmIncAsConfFlag = usmIncAsConfFlag;
    }
}
