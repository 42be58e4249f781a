/*
 * Record of one stream's two-way statistics: codec names as text, a channel id, bit rates and a
 * received lost-packet total as ints, loss, net loss, jitter and delay as floats, and TupBoolean
 * and MediaTransport references. Each final setter only assigns. No getters are declared.
 */
package session;

import app.call.MediaTransport;
import app.call.TupBoolean;

/**
 * Audio stream statistics of a call.
 */
public final class CallCfgQuality {

    /**
     * A TupBoolean reference rather than a primitive boolean, so it is null, not false, until
     * setIsCalling runs.
     */
    private TupBoolean isCalling;
    private String encodeProtocol;
    private String decodeProtocol;
    private int channelId;
    private int sendBitRate;
    private int recvBitRate;
    private float sendLossFraction;
    /**
     * Net loss is held beside overall loss with no check that one is within the other; both floats
     * are stored as given.
     */
    private float sendNetLossFraction;
    private float sendJitter;
    private float sendDelay;
    /**
     * A count held as int, unlike the float fractions; a total above 2147483647 cannot be
     * represented.
     */
    private int recvTotalLostPacket;
    private float recvLossFraction;
    private float recvNetLossFraction;
    private float recvJitter;
    private float recvDelay;
    /**
     * MediaTransport reference, null until setIsSrtp runs.
     */
    private MediaTransport isSrtp;

    public final void setIsCalling(TupBoolean isCalling) {
        this.isCalling = isCalling;
    }

    public final void setEncodeProtocol(String encodeProtocol) {
        this.encodeProtocol = encodeProtocol;
    }

    public final void setDecodeProtocol(String decodeProtocol) {
        this.decodeProtocol = decodeProtocol;
    }

    public final void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public final void setSendBitRate(int sendBitRate) {
        this.sendBitRate = sendBitRate;
    }

    public final void setRecvBitRate(int recvBitRate) {
        this.recvBitRate = recvBitRate;
    }

    public final void setSendLossFraction(float sendLossFraction) {
        this.sendLossFraction = sendLossFraction;
    }

    public final void setSendNetLossFraction(float sendNetLossFraction) {
        this.sendNetLossFraction = sendNetLossFraction;
    }

    public final void setSendJitter(float sendJitter) {
        this.sendJitter = sendJitter;
    }

    public final void setSendDelay(float sendDelay) {
        this.sendDelay = sendDelay;
    }

    public final void setRecvTotalLostPacket(int recvTotalLostPacket) {
        this.recvTotalLostPacket = recvTotalLostPacket;
    }

    public final void setRecvLossFraction(float recvLossFraction) {
        this.recvLossFraction = recvLossFraction;
    }

    public final void setRecvNetLossFraction(float recvNetLossFraction) {
        this.recvNetLossFraction = recvNetLossFraction;
    }

    public final void setRecvJitter(float recvJitter) {
        this.recvJitter = recvJitter;
    }

    public final void setRecvDelay(float recvDelay) {
        this.recvDelay = recvDelay;
    }

    public final void setIsSrtp(MediaTransport isSrtp) {
        this.isSrtp = isSrtp;
    }
}
