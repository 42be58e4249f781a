/*
 * Holds a conference id, a result code and attendee names.
 */
package session;

import java.util.List;

/**
 * Result of adding attendees to a conference.
 */
public final class CallCfgListBase {

    private int confId;
    private int result;
    private List<String> attendees;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list appear here; null
     * is accepted.
     */
    public final void setAttendees(List<String> attendees) {
        this.attendees = attendees;
    }
}
