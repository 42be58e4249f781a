/*
 * Converts integer desktop-share codes to enum constants and back to decimal text.
 */
package app.call;

public enum DesktopShareMode {
    CALL_E_DESKTOP_SHARE_MODE_DATA(0),  //共享Data流
    CALL_E_DESKTOP_SHARE_MODE_AUX(1),  //共享Aux流
    CALL_E_DESKTOP_SHARE_MODE_BUTT(2);

    /**
     * Codes 0, 1 and 2 map to their own constants; an unknown code is logged as an error and
     * mapped to CALL_E_DESKTOP_SHARE_MODE_DATA, not to BUTT, so fromValue(5) returns DATA.
     */
    public static DesktopShareMode fromValue(int value) {
        DesktopShareMode state;

        if (CALL_E_DESKTOP_SHARE_MODE_DATA.value == value) {
            state = CALL_E_DESKTOP_SHARE_MODE_DATA;
        } else if (CALL_E_DESKTOP_SHARE_MODE_AUX.value == value) {
            state = CALL_E_DESKTOP_SHARE_MODE_AUX;
        } else if (CALL_E_DESKTOP_SHARE_MODE_BUTT.value == value) {
            state = CALL_E_DESKTOP_SHARE_MODE_BUTT;
        } else {
            // Logger writes this only while its enabled flag is true; otherwise the fallback to
            // DATA happens without any log line.
            Logger.error("examplevendor", "wrong DesktopShareMode");
            state = CALL_E_DESKTOP_SHARE_MODE_DATA;
        }

        return state;

    }

    private int value;

    DesktopShareMode(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
