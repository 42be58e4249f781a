/*
 * Ties a transfer outcome to both the conference id and the call id, with the result kept as a raw
 * int.
 */
package session;

/**
 * Result of transferring a call to a conference.
 */
public final class ConfTransferResult {

    private int confId;
    private int callId;
    private int result;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setCallId(int callId) {
        this.callId = callId;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
