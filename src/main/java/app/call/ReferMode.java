/*
 * Names two refer modes with codes 0 and 1, which toString prints as those digits.
 */
package app.call;

public enum ReferMode {
    CALL_E_CFG_REFER_MODE_USE_LAST_AV(0),
    CALL_E_CFG_REFER_MODE_USE_PAST_AV(1);

    private int value;

    ReferMode(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

}
