/*
 * Holds a conference's attendee list together with a separately set attendee count.
 */
package session;

import java.util.List;

/**
 * Attendees of a conference.
 */
public final class ConfList {

    private int confId;
    /**
     * getAttendeeCount returns this stored value, not the list's size, so readers see whatever the
     * producer set even if the list differs.
     */
    private int attendeeCount;
    private List<ConfAttendee> attendees;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public final int getAttendeeCount() {
        return attendeeCount;
    }

    public final void setAttendees(List<ConfAttendee> attendees) {
        this.attendees = attendees;
    }
}
