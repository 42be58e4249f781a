/*
 * Reports a one-key connect outcome as three ints: conference id, result and media type, each zero
 * until its setter is called.
 */
package session;

/**
 * Result of a one-key conference connect.
 */
public final class ConfOneKeyConnect {

    private int confId;
    private int result;
    private int confMediaType;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setConfMediaType(int confMediaType) {
        this.confMediaType = confMediaType;
    }
}
