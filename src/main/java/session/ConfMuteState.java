/*
 * Pairs a conference id with a TupBoolean mute flag, which stays null, not false, until set.
 */
package session;

import app.call.TupBoolean;

/**
 * Mute state of a conference.
 */
public final class ConfMuteState {

    private int confId;
    private TupBoolean muted;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setMuted(TupBoolean muted) {
        this.muted = muted;
    }
}
