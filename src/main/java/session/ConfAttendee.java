/*
 * Describes one conference attendee: a short and a full number, role and state as enums, an int
 * right, an id, two link strings, a display name and a share flag.
 */
package session;

import app.call.ConfAttendeeState;
import app.call.ConfRole;

/**
 * One attendee of a conference.
 */
public final class ConfAttendee {

    private String number;
    private String fullNumber;
    /**
     * Role and state are enum references that stay null until set, while right and shareFlag are
     * raw ints that default to zero.
     */
    private ConfRole role;
    private ConfAttendeeState state;
    private int right;
    private int attendeeId;
    /**
     * Desktop and IP-phone links are separate strings, so an attendee can carry either, both or
     * neither.
     */
    private String linkDesktop;
    private String linkIpPhone;
    private String name;
    private int shareFlag;

    public final void setNumber(String number) {
        this.number = number;
    }

    public final void setFullNumber(String fullNumber) {
        this.fullNumber = fullNumber;
    }

    public final void setRole(ConfRole role) {
        this.role = role;
    }

    public final void setState(ConfAttendeeState state) {
        this.state = state;
    }

    public final void setRight(int right) {
        this.right = right;
    }

    public final void setAttendeeId(int attendeeId) {
        this.attendeeId = attendeeId;
    }

    public final void setLinkDesktop(String linkDesktop) {
        this.linkDesktop = linkDesktop;
    }

    public final void setLinkIpPhone(String linkIpPhone) {
        this.linkIpPhone = linkIpPhone;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }
}
