/*
 * Holds a conference id, call id, result code and media type as four ints set by final setters;
 * all read 0 until set, so a result of 0 and an unset result look the same.
 */
package session;

/**
 * Result of connecting to a conference.
 */
public final class CallCfgIntPair {

    private int confId;
    private int callId;
    private int result;
    private int confMediaType;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setCallId(int callId) {
        this.callId = callId;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setConfMediaType(int confMediaType) {
        this.confMediaType = confMediaType;
    }
}
