/*
 * Maps integer conference-role codes to enum constants and converts each constant back to its
 * decimal code for display.
 */
package app.call;

public enum ConfRole {
    CALL_E_CONF_ROLE_ATTENDEE(0),
    CALL_E_CONF_ROLE_CHAIRMAN(1),
    CALL_E_CONF_ROLE_CONFCHAIN(2),
    CALL_E_CONF_ROLE_CHAIRMAN_DN(3),
    CALL_E_CONF_ROLE_BUTT(4);// for extension


    /**
     * Compares against 0 to 3 in turn; 4, negatives and larger numbers all fall to
     * CALL_E_CONF_ROLE_BUTT, so fromValue(3) gives CHAIRMAN_DN and fromValue(8) gives BUTT.
     */
    public static ConfRole fromValue(int value) {
        ConfRole state;

        if (CALL_E_CONF_ROLE_ATTENDEE.value == value) {
            state = CALL_E_CONF_ROLE_ATTENDEE;
        } else if (CALL_E_CONF_ROLE_CHAIRMAN.value == value) {
            state = CALL_E_CONF_ROLE_CHAIRMAN;
        } else if (CALL_E_CONF_ROLE_CONFCHAIN.value == value) {
            state = CALL_E_CONF_ROLE_CONFCHAIN;
        } else if (CALL_E_CONF_ROLE_CHAIRMAN_DN.value == value) {
            state = CALL_E_CONF_ROLE_CHAIRMAN_DN;
        } else {
            state = CALL_E_CONF_ROLE_BUTT;
        }

        return state;

    }

    private int value;

    ConfRole(int value) {
        this.value = value;
    }

    /**
     * Returns the numeric code instead of the constant name, so concatenating a role into a string
     * yields digits.
     */
    @Override
    public final String toString() {
        return String.valueOf(value);
    }

}
