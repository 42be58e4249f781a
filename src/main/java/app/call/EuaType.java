/*
 * Maps integer EUA-type codes to FTP, LDAP or invalid constants and renders each constant as its
 * code.
 */
package app.call;

public enum EuaType {
    CALL_E_EUA_TYPE_FTP(1),
    CALL_E_EUA_TYPE_LDAP(2),
    /**
     * INVALID carries 0 and is also the fallback in fromValue, so fromValue(0) and fromValue(9)
     * both give INVALID.
     */
    CALL_E_EUA_TYPE_INVALID(0);

    public static EuaType fromValue(int value) {
        EuaType state;

        if (CALL_E_EUA_TYPE_FTP.value == value) {
            state = CALL_E_EUA_TYPE_FTP;
        } else if (CALL_E_EUA_TYPE_LDAP.value == value) {
            state = CALL_E_EUA_TYPE_LDAP;
        } else {
            state = CALL_E_EUA_TYPE_INVALID;
        }

        return state;

    }

    private int value;

    EuaType(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

}
