/*
 * Bundles the outcome of creating a conference: the conference id, an int result, the media type
 * and a passcode string. Unset ints stay zero and the passcode stays null.
 */
package session;

/**
 * Result of creating a conference.
 */
public final class CallCfgTriple {

    private int confId;
    private int result;
    private int confMediaType;
    private String passcode;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setConfMediaType(int confMediaType) {
        this.confMediaType = confMediaType;
    }

    public final void setPasscode(String passcode) {
        this.passcode = passcode;
    }
}
