/*
 * Mutable record of a conference user's entity string and integer state, written only through its
 * two final setters.
 */
package call;

/**
 * One user of a conference.
 */
public final class ConfUser {

    private String entity;
    private int state;

    public final void setEntity(String entity) {
        this.entity = entity;
    }

    public final void setState(int state) {
        this.state = state;
    }
}
