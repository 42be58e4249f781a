/*
 * Pairs a conference id with its subject string, stored as given without trimming or checks.
 */
package session;

/**
 * Subject of a conference.
 */
public final class ConfSubject {

    private int confId;
    private String subject;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }
}
