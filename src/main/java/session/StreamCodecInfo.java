/*
 * Holds the encode and decode protocol names as two independent strings, so a call may encode and
 * decode with different codecs.
 */
package session;

/**
 * Audio codecs of a call.
 */
public final class StreamCodecInfo {

    private String encodeProtocol;
    private String decodeProtocol;

    public final void setEncodeProtocol(String encodeProtocol) {
        this.encodeProtocol = encodeProtocol;
    }

    public final void setDecodeProtocol(String decodeProtocol) {
        this.decodeProtocol = decodeProtocol;
    }
}
