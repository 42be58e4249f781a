/*
 * Pairs a conference id with the chairman's number string, which stays null until its setter runs.
 */
package session;

/**
 * Chairman number of a conference.
 */
public final class ConfChairmanNum {

    private int confId;
    private String chairmanNum;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setChairmanNum(String chairmanNum) {
        this.chairmanNum = chairmanNum;
    }
}
