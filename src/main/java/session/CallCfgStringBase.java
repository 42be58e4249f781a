/*
 * Records two speaker strings for one conference id; each setter stores its value independently,
 * so either speaker stays null until set.
 */
package session;

/**
 * Speakers of a conference.
 */
public final class CallCfgStringBase {

    private int confId;
    private String firstSpeaker;
    private String secondSpeaker;

    public final void setConfId(int confId) {
        this.confId = confId;
    }

    public final void setFirstSpeaker(String firstSpeaker) {
        this.firstSpeaker = firstSpeaker;
    }

    public final void setSecondSpeaker(String secondSpeaker) {
        this.secondSpeaker = secondSpeaker;
    }
}
