/*
 * Links a call id to its caller and callee numbers, kept as strings so any dialled form is stored
 * unchanged; each value is set independently.
 */
package session;

/**
 * A click-to-dial call.
 */
public final class CallCfgUser {

    private int callId;
    private String callerNumber;
    private String calleeNumber;

    public final void setCallId(int callId) {
        this.callId = callId;
    }

    public final void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    public final void setCalleeNumber(String calleeNumber) {
        this.calleeNumber = calleeNumber;
    }
}
