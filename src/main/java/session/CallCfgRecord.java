/*
 * Pairs a conference id with a TupBoolean lock flag; both are set through setters and this class
 * exposes no getter.
 */
package session;

import app.call.TupBoolean;

/**
 * Lock state of a conference.
 */
public final class CallCfgRecord {

    private int confId;
    private TupBoolean locked;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setLocked(TupBoolean locked) {
        this.locked = locked;
    }
}
