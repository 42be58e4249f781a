/*
 * Holds one message type with four counters and a subscriber string, each set by a final setter.
 */
package session;

/**
 * Message-waiting counts of one message type.
 */
public final class CallCfgNameOnly {

    private int msgType;
    /**
     * The four counters are independent ints; nothing checks that they are non-negative or sums
     * them, so a negative count is stored as is.
     */
    private int newMsgNum;
    private int oldMsgNum;
    private int newEmgMsgNum;
    private int oldEmgMsgNum;
    private String subscriber;

    public final void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public final void setNewMsgNum(int newMsgNum) {
        this.newMsgNum = newMsgNum;
    }

    public final void setOldMsgNum(int oldMsgNum) {
        this.oldMsgNum = oldMsgNum;
    }

    public final void setNewEmgMsgNum(int newEmgMsgNum) {
        this.newEmgMsgNum = newEmgMsgNum;
    }

    public final void setOldEmgMsgNum(int oldEmgMsgNum) {
        this.oldEmgMsgNum = oldEmgMsgNum;
    }

    public final void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }
}
