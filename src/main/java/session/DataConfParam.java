/*
 * Collects what is needed to join a data conference attached to a call. This covers ids and role,
 * the data conference id with its auth key and passcode, a server address and group URI, the
 * chairman, URLs, two random strings, the sharing mode and a parallel set of mediaX fields. Every
 * setter stores its argument directly with no validation, and nothing here reads the values back.
 * Consistency between related fields therefore rests with whoever fills the object. Unset ints
 * stay zero and unset references stay null.
 */
package session;

import app.call.ConfRole;
import app.call.DesktopShareMode;

/**
 * Parameters of a data conference.
 */
public final class DataConfParam {

    /**
     * confId and callId are ints, while dataConfId below is a string, so the data conference id is
     * kept apart from confId.
     */
    private int confId;
    private int callId;
    private ConfRole role;
    private String dataConfId;
    /**
     * authKey and passCode are plain strings kept as given; no getter exposes them.
     */
    private String authKey;
    private String passCode;
    private String cmAddress;
    private String groupUri;
    private String extConfType;
    private String chairman;
    /**
     * p2pDataConf and dataSeparated are int flags with no range check.
     */
    private int p2pDataConf;
    private String confUrl;
    /**
     * dataRandom and confCtrlRandom are two separate strings, set independently of each other.
     */
    private String dataRandom;
    private String confCtrlRandom;
    private int dataSeparated;
    /**
     * An enum reference that stays null until setDesktopShareMode runs.
     */
    private DesktopShareMode desktopShareMode;
    private String dataConfUrl;
    /**
     * This mediaX block holds the same fields as CallCfgRef's, with role and media types listed
     * first. Each field has the same type in both classes, so values can be copied across one to
     * one.
     */
    private int usmIncorpMediaxConf;
    private int mediaXConfRole;
    private int mediaXConfMediaTypes;
    private String mediaXConfType;
    private String mediaXConfAddress;
    private String mediaXConfId;
    private String mediaXConfPasscode;
    private String mediaXConfToken;
    private String mediaXDataConfTmpToken;
    private String mediaXConfAccessNumber;
    private String mediaXConfSubject;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setCallId(int callId) {
        this.callId = callId;
    }

    public final void setRole(ConfRole role) {
        this.role = role;
    }

    public final void setDataConfId(String dataConfId) {
        this.dataConfId = dataConfId;
    }

    public final void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public final void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public final void setCmAddress(String cmAddress) {
        this.cmAddress = cmAddress;
    }

    public final void setGroupUri(String groupUri) {
        this.groupUri = groupUri;
    }

    public final void setExtConfType(String extConfType) {
        this.extConfType = extConfType;
    }

    public final void setChairman(String chairman) {
        this.chairman = chairman;
    }

    public final void setP2pDataConf(int p2pDataConf) {
        this.p2pDataConf = p2pDataConf;
    }

    public final void setConfUrl(String confUrl) {
        this.confUrl = confUrl;
    }

    public final void setDataRandom(String dataRandom) {
        this.dataRandom = dataRandom;
    }

    public final void setConfCtrlRandom(String confCtrlRandom) {
        this.confCtrlRandom = confCtrlRandom;
    }

    public final void setDataSeparated(int dataSeparated) {
        this.dataSeparated = dataSeparated;
    }

    public final void setDesktopShareMode(DesktopShareMode desktopShareMode) {
        this.desktopShareMode = desktopShareMode;
    }

    public final void setDataConfUrl(String dataConfUrl) {
        this.dataConfUrl = dataConfUrl;
    }

    public final void setUsmIncorpMediaxConf(int usmIncorpMediaxConf) {
        this.usmIncorpMediaxConf = usmIncorpMediaxConf;
    }

    public final void setMediaXConfRole(int mediaXConfRole) {
        this.mediaXConfRole = mediaXConfRole;
    }

    public final void setMediaXConfMediaTypes(int mediaXConfMediaTypes) {
        this.mediaXConfMediaTypes = mediaXConfMediaTypes;
    }

    public final void setMediaXConfType(String mediaXConfType) {
        this.mediaXConfType = mediaXConfType;
    }

    public final void setMediaXConfAddress(String mediaXConfAddress) {
        this.mediaXConfAddress = mediaXConfAddress;
    }

    public final void setMediaXConfId(String mediaXConfId) {
        this.mediaXConfId = mediaXConfId;
    }

    public final void setMediaXConfPasscode(String mediaXConfPasscode) {
        this.mediaXConfPasscode = mediaXConfPasscode;
    }

    public final void setMediaXConfToken(String mediaXConfToken) {
        this.mediaXConfToken = mediaXConfToken;
    }

    public final void setMediaXDataConfTmpToken(String mediaXDataConfTmpToken) {
        this.mediaXDataConfTmpToken = mediaXDataConfTmpToken;
    }

    public final void setMediaXConfAccessNumber(String mediaXConfAccessNumber) {
        this.mediaXConfAccessNumber = mediaXConfAccessNumber;
    }

    public final void setMediaXConfSubject(String mediaXConfSubject) {
        this.mediaXConfSubject = mediaXConfSubject;
    }
}
