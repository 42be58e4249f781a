/*
 * Maps integer authentication-type codes to enum constants with fromValue, and toString turns a
 * constant back into its code as decimal text.
 */
package app.call;

public enum AuthType {
    CALL_E_AUTH_TYPE_NO(0),
    CALL_E_AUTH_TYPE_LOCAL(1),
    CALL_E_AUTH_TYPE_EXTERNAL(2),
    CALL_E_AUTH_TYPE_BUTT(3);

    /**
     * Checks 0, 1 and 2 in turn; 3, negatives and larger codes all fall to CALL_E_AUTH_TYPE_BUTT,
     * so fromValue(7) returns BUTT instead of throwing.
     */
    public static AuthType fromValue(int value) {
        AuthType state;

        if (CALL_E_AUTH_TYPE_NO.value == value) {
            state = CALL_E_AUTH_TYPE_NO;
        } else if (CALL_E_AUTH_TYPE_LOCAL.value == value) {
            state = CALL_E_AUTH_TYPE_LOCAL;
        } else if (CALL_E_AUTH_TYPE_EXTERNAL.value == value) {
            state = CALL_E_AUTH_TYPE_EXTERNAL;
        } else {
            state = CALL_E_AUTH_TYPE_BUTT;
        }

        return state;

    }

    private int value;

    AuthType(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
