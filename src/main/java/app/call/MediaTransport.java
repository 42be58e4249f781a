/*
 * Maps integer media transport codes to SRTP, RTP or invalid constants and converts each constant
 * back to its code as text.
 */
package app.call;

public enum MediaTransport {
    MEDIASERVICE_TRANS_SRTP(1),         //SRTP
    MEDIASERVICE_TRANS_RTP(0),         // RTP
    MEDIASERVICE_TRANS_INVALID_TYPE(2);   //非法类型


    /**
     * SRTP is 1 and RTP is 0; code 2 and every other value return MEDIASERVICE_TRANS_INVALID_TYPE,
     * so fromValue(-1) gives the invalid type.
     */
    public static MediaTransport fromValue(int value) {
        MediaTransport transType;
        if (MEDIASERVICE_TRANS_SRTP.value == value) {
            transType = MEDIASERVICE_TRANS_SRTP;
        } else if (MEDIASERVICE_TRANS_RTP.value == value) {
            transType = MEDIASERVICE_TRANS_RTP;
        } else {
            transType = MEDIASERVICE_TRANS_INVALID_TYPE;
        }

        return transType;
    }

    private int value;

    MediaTransport(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
