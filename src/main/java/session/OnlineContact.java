/*
 * Records one contact's number with int status and client type codes, all stored as given with no
 * range check.
 */
package session;

/**
 * Online state of one contact.
 */
public final class OnlineContact {

    private String number;
    private int status;
    private int clientType;

    public final void setNumber(String number) {
        this.number = number;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setClientType(int clientType) {
        this.clientType = clientType;
    }
}
