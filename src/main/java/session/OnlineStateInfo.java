/*
 * Carries one batch of contact online states for an account: the contact list, a count, a
 * last-batch flag and an error code.
 */
package session;

import java.util.ArrayList;
import java.util.List;

/**
 * Online state of an account's contacts.
 */
public final class OnlineStateInfo {

    private int sipAccountId;
    private int contactCount;
    private int isLastPack;
    private int errorCode;
    /**
     * Starts as an empty ArrayList and has no setter, so producers add to the list returned by
     * getContacts. contactCount is set separately and may differ from the list's size.
     */
    private List<OnlineContact> contacts = new ArrayList<>();

    public final void setSipAccountId(int sipAccountId) {
        this.sipAccountId = sipAccountId;
    }

    public final void setContactCount(int contactCount) {
        this.contactCount = contactCount;
    }

    public final int getContactCount() {
        return contactCount;
    }

    public final void setIsLastPack(int isLastPack) {
        this.isLastPack = isLastPack;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final List<OnlineContact> getContacts() {
        return contacts;
    }
}
