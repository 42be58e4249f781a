/*
 * Record of one stream's statistics in both directions: protocols, sizes and profiles as text,
 * frame and bit rates as ints, loss, jitter and delay as floats, plus picture height and width and
 * an SRTP marker. Every field has a final setter that only assigns. No getters are declared.
 */
package session;

import app.call.MediaTransport;

/**
 * Video or data stream statistics of a call.
 */
public final class CallCfgConfTemplate {

    private String encodeProtocol;
    private String decodeProtocol;
    /**
     * Sizes are kept as text, separate from the int height and width below; nothing keeps the two
     * forms in step.
     */
    private String encodeSize;
    private String decodeSize;
    /**
     * Rates are ints with no unit set here and no range check; negative values are stored.
     */
    private int sendFrameRate;
    private int recvFrameRate;
    private int sendBitRate;
    private int recvBitRate;
    private String encoderProfile;
    private String decoderProfile;
    /**
     * Loss, jitter and delay are floats; NaN or infinity passed in is stored unchanged, since the
     * setters do no validation.
     */
    private float sendLossFraction;
    private float sendJitter;
    private float sendDelay;
    private float recvLossFraction;
    private float recvJitter;
    private float recvDelay;
    /**
     * height and width default to 0 until set and are never derived from encodeSize or decodeSize.
     */
    private int height;
    private int width;
    /**
     * The field is a MediaTransport reference, not a boolean, and is null until setIsSrtp runs.
     */
    private MediaTransport isSrtp;

    public final void setEncodeProtocol(String encodeProtocol) {
        this.encodeProtocol = encodeProtocol;
    }

    public final void setDecodeProtocol(String decodeProtocol) {
        this.decodeProtocol = decodeProtocol;
    }

    public final void setEncodeSize(String encodeSize) {
        this.encodeSize = encodeSize;
    }

    public final void setDecodeSize(String decodeSize) {
        this.decodeSize = decodeSize;
    }

    public final void setSendFrameRate(int sendFrameRate) {
        this.sendFrameRate = sendFrameRate;
    }

    public final void setRecvFrameRate(int recvFrameRate) {
        this.recvFrameRate = recvFrameRate;
    }

    public final void setSendBitRate(int sendBitRate) {
        this.sendBitRate = sendBitRate;
    }

    public final void setRecvBitRate(int recvBitRate) {
        this.recvBitRate = recvBitRate;
    }

    public final void setEncoderProfile(String encoderProfile) {
        this.encoderProfile = encoderProfile;
    }

    public final void setDecoderProfile(String decoderProfile) {
        this.decoderProfile = decoderProfile;
    }

    public final void setSendLossFraction(float sendLossFraction) {
        this.sendLossFraction = sendLossFraction;
    }

    public final void setSendJitter(float sendJitter) {
        this.sendJitter = sendJitter;
    }

    public final void setSendDelay(float sendDelay) {
        this.sendDelay = sendDelay;
    }

    public final void setRecvLossFraction(float recvLossFraction) {
        this.recvLossFraction = recvLossFraction;
    }

    public final void setRecvJitter(float recvJitter) {
        this.recvJitter = recvJitter;
    }

    public final void setRecvDelay(float recvDelay) {
        this.recvDelay = recvDelay;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setIsSrtp(MediaTransport isSrtp) {
        this.isSrtp = isSrtp;
    }
}
