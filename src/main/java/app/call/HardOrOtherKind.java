/*
 * Distinguishes hard from other kinds with codes 1 and 0, turning codes into constants and
 * constants back into text.
 */
package app.call;

public enum HardOrOtherKind {

    Hard(1),
    Other(0),
    BUT(-1);

    /**
     * Any code other than 1 or 0 returns BUT, whose own value is -1.
     */
    public static HardOrOtherKind fromValue(int value) {
        HardOrOtherKind state;

        if (Hard.value == value) {
            state = Hard;
        } else if (Other.value == value) {
            state = Other;
        } else {
            state = BUT;
        }

        return state;

    }

    private int value;

    HardOrOtherKind(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
