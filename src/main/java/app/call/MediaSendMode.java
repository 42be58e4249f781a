/*
 * Maps integer media send-direction codes to enum constants and renders each constant as its code.
 */
package app.call;

public enum MediaSendMode {

    CALL_E_MEDIA_SENDMODE_INACTIVE(0),
    CALL_E_MEDIA_SENDMODE_SENDONLY(1),
    CALL_E_MEDIA_SENDMODE_RECVONLY(2),
    /**
     * The codes are 0, 1, 2, 4 and 8 rather than consecutive, so 3 has no constant of its own.
     */
    CALL_E_MEDIA_SENDMODE_SENDRECV(4),
    CALL_E_MEDIA_SENDMODE_INVALID(8);

    /**
     * Checks each defined code in turn; 8 matches INVALID explicitly, and any unmatched code, such
     * as 3 or 16, also yields CALL_E_MEDIA_SENDMODE_INVALID.
     */
    public static MediaSendMode fromValue(int value) {
        MediaSendMode state;

        if (CALL_E_MEDIA_SENDMODE_INACTIVE.value == value) {
            state = CALL_E_MEDIA_SENDMODE_INACTIVE;
        } else if (CALL_E_MEDIA_SENDMODE_SENDONLY.value == value) {
            state = CALL_E_MEDIA_SENDMODE_SENDONLY;
        } else if (CALL_E_MEDIA_SENDMODE_RECVONLY.value == value) {
            state = CALL_E_MEDIA_SENDMODE_RECVONLY;
        } else if (CALL_E_MEDIA_SENDMODE_SENDRECV.value == value) {
            state = CALL_E_MEDIA_SENDMODE_SENDRECV;
        } else if (CALL_E_MEDIA_SENDMODE_INVALID.value == value) {
            state = CALL_E_MEDIA_SENDMODE_INVALID;
        } else {
            state = CALL_E_MEDIA_SENDMODE_INVALID;
        }

        return state;

    }


    private int value;

    MediaSendMode(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
