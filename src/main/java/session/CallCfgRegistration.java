/*
 * Describes a conference with its int state, entity, subject, maximum and current user counts, and
 * the list of its users.
 */
package session;

import call.ConfUser;

import java.util.List;

/**
 * A conference and its users.
 */
public final class CallCfgRegistration {

    private int state;
    private String confEntity;
    private String subject;
    private int maxUserCount;
    private int userCount;
    /**
     * The list reference is kept as passed, so later changes by the caller show through; userCount
     * is set separately and is never checked against the list's size.
     */
    private List<ConfUser> users;

    public final void setState(int state) {
        this.state = state;
    }

    public final void setConfEntity(String confEntity) {
        this.confEntity = confEntity;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final void setMaxUserCount(int maxUserCount) {
        this.maxUserCount = maxUserCount;
    }

    public final void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public final void setUsers(List<ConfUser> users) {
        this.users = users;
    }
}
