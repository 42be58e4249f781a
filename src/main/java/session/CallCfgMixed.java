/*
 * Holds a conference id, a result code and a message body string; the body is stored as given,
 * null included, and never parsed.
 */
package session;

/**
 * Result of an attendee operation.
 */
public final class CallCfgMixed {

    private int confId;
    private int result;
    private String msgBody;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }
}
