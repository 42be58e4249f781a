/*
 * Pairs a conference id with an int result code, set through setters and exposed by no getter.
 */
package session;

/**
 * Result of a conference operation.
 */
public final class CallCfgSingleInt {

    private int confId;
    private int result;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
