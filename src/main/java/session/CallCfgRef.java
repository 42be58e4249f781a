/*
 * Carries what is reported when a call is moved into a conference: the conference and call ids,
 * the group URI and index, media type, mode, role and subject, followed by a parallel block of
 * mediaX fields. Every field is filled only through its setter, which stores the argument as given
 * with no validation. Whatever the producer passes, including null strings, is kept unchanged.
 * Unset ints stay zero and unset strings stay null.
 */
package session;

/**
 * Result of being transferred to a conference.
 */
public final class CallCfgRef {

    /**
     * Conference id and call id are separate ints, so one object links the call that was moved to
     * the conference it joined.
     */
    private int confId;
    private int callId;
    private String groupUri;
    private String confIndex;
    private int confMediaType;
    private int confMode;
    private int confRole;
    private String subject;
    /**
     * An int flag that sits just before the mediaX block; this class enforces no range on it.
     */
    private int usmIncorpMediaxConf;
    /**
     * The mediaX fields (type, address, id, passcode, tokens, access number, subject) are separate
     * strings from the conference fields above, so both sets can be held at once.
     */
    private String mediaXConfType;
    private String mediaXConfAddress;
    private String mediaXConfId;
    private String mediaXConfPasscode;
    private String mediaXConfToken;
    private String mediaXDataConfTmpToken;
    private String mediaXConfAccessNumber;
    private String mediaXConfSubject;
    /**
     * Unlike the other mediaX entries, role and media types are ints rather than strings.
     */
    private int mediaXConfRole;
    private int mediaXConfMediaTypes;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setCallId(int callId) {
        this.callId = callId;
    }

    public final void setGroupUri(String groupUri) {
        this.groupUri = groupUri;
    }

    public final void setConfIndex(String confIndex) {
        this.confIndex = confIndex;
    }

    public final void setConfMediaType(int confMediaType) {
        this.confMediaType = confMediaType;
    }

    public final void setConfMode(int confMode) {
        this.confMode = confMode;
    }

    public final void setConfRole(int confRole) {
        this.confRole = confRole;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final void setUsmIncorpMediaxConf(int usmIncorpMediaxConf) {
        this.usmIncorpMediaxConf = usmIncorpMediaxConf;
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

    /**
     * Stores the passcode string as given, with no masking or length check.
     */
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

    public final void setMediaXConfRole(int mediaXConfRole) {
        this.mediaXConfRole = mediaXConfRole;
    }

    public final void setMediaXConfMediaTypes(int mediaXConfMediaTypes) {
        this.mediaXConfMediaTypes = mediaXConfMediaTypes;
    }
}
