/*
 * Records a conference's id, timing, cycle, media, state and lock values as ints, and its subject,
 * access number and four more strings. Each is assigned by a final setter with no check. Unset
 * ints read 0 and unset strings read null.
 */
package session;

/**
 * Status of a conference.
 */
public final class CallCfgPair {

    private int confId;
    /**
     * confStartTime and confLength are plain ints with no unit or epoch fixed here; no end time is
     * derived from them, and values above 2147483647 cannot be held.
     */
    private int confStartTime;
    private int confLength;
    private int confCycleType;
    private int confMedia;
    private int confMediaStatus;
    private int confState;
    /**
     * Lock and media status are separate ints that no code here relates to confState.
     */
    private int confLockState;
    private String confSubject;
    private String confAccessNumber;
    private String canListen;
    /**
     * canListen, mute, speaking and handStatus are Strings, not booleans or lists; the class does
     * not parse or split them.
     */
    private String mute;
    private String speaking;
    private String handStatus;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setConfStartTime(int confStartTime) {
        this.confStartTime = confStartTime;
    }

    public final void setConfLength(int confLength) {
        this.confLength = confLength;
    }

    public final void setConfCycleType(int confCycleType) {
        this.confCycleType = confCycleType;
    }

    public final void setConfMedia(int confMedia) {
        this.confMedia = confMedia;
    }

    public final void setConfMediaStatus(int confMediaStatus) {
        this.confMediaStatus = confMediaStatus;
    }

    public final void setConfState(int confState) {
        this.confState = confState;
    }

    public final void setConfLockState(int confLockState) {
        this.confLockState = confLockState;
    }

    public final void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public final void setConfAccessNumber(String confAccessNumber) {
        this.confAccessNumber = confAccessNumber;
    }

    public final void setCanListen(String canListen) {
        this.canListen = canListen;
    }

    public final void setMute(String mute) {
        this.mute = mute;
    }

    public final void setSpeaking(String speaking) {
        this.speaking = speaking;
    }

    public final void setHandStatus(String handStatus) {
        this.handStatus = handStatus;
    }
}
