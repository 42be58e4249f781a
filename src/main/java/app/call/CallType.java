/*
 * Maps integer call-type codes to audio, video or fallback constants and renders each constant as
 * its code.
 */
package app.call;

public enum CallType {

    CALL_E_CALL_TYPE_IPAUDIO(0),
    CALL_E_CALL_TYPE_IPVIDEO(1),
    CALL_E_CALL_TYPE_BUTT(2);

    /**
     * Only 0 and 1 are matched; 2 and every other code return CALL_E_CALL_TYPE_BUTT, so
     * fromValue(-3) gives BUTT.
     */
    public static CallType fromValue(int value) {
        CallType state;

        if (CallType.CALL_E_CALL_TYPE_IPAUDIO.value == value) {
            state = CallType.CALL_E_CALL_TYPE_IPAUDIO;
        } else if (CallType.CALL_E_CALL_TYPE_IPVIDEO.value == value) {
            state = CallType.CALL_E_CALL_TYPE_IPVIDEO;
        } else {
            state = CallType.CALL_E_CALL_TYPE_BUTT;
        }

        return state;

    }

    private int value;

    CallType(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
