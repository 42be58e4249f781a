/*
 * Translates integer conference-attendee state codes into enum constants with fromValue, and
 * toString prints each constant as its numeric code.
 */
package app.call;

public enum ConfAttendeeState {
    CALL_E_CONF_ATTENDEE_INVITING(0),
    CALL_E_CONF_ATTENDEE_INVITE_FAIL(1),
    CALL_E_CONF_ATTENDEE_ADD_FAIL(2),
    CALL_E_CONF_ATTENDEE_INCONF(3),
    CALL_E_CONF_ATTENDEE_OUT(4),
    CALL_E_CONF_ATTENDEE_STATE_BUTT(5);// for extension


    /**
     * Tests codes 0 through 4 in sequence; 5 and any other unmatched code, such as 9 or -1, land
     * on CALL_E_CONF_ATTENDEE_STATE_BUTT rather than raising an error.
     */
    public static ConfAttendeeState fromValue(int value) {
        ConfAttendeeState state;

        if (CALL_E_CONF_ATTENDEE_INVITING.value == value) {
            state = CALL_E_CONF_ATTENDEE_INVITING;
        } else if (CALL_E_CONF_ATTENDEE_INVITE_FAIL.value == value) {
            state = CALL_E_CONF_ATTENDEE_INVITE_FAIL;
        } else if (CALL_E_CONF_ATTENDEE_ADD_FAIL.value == value) {
            state = CALL_E_CONF_ATTENDEE_ADD_FAIL;
        } else if (CALL_E_CONF_ATTENDEE_INCONF.value == value) {
            state = CALL_E_CONF_ATTENDEE_INCONF;
        } else if (CALL_E_CONF_ATTENDEE_OUT.value == value) {
            state = CALL_E_CONF_ATTENDEE_OUT;
        } else {
            state = CALL_E_CONF_ATTENDEE_STATE_BUTT;
        }

        return state;

    }

    /**
     * Set once by the constructor; toString returns it as text, so CALL_E_CONF_ATTENDEE_INCONF
     * prints "3" rather than its name.
     */
    private int value;

    ConfAttendeeState(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

}
