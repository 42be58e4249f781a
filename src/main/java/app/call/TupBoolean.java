/*
 * Represents a three-state boolean with codes 1, 0 and -1, converting ints to constants and
 * exposing each constant's code.
 */
package app.call;

public enum TupBoolean {
    TUP_TRUE(1),
    TUP_FALSE(0),
    TUP_BUT(-1);

    /**
     * Only 1 and 0 map to TUP_TRUE and TUP_FALSE; any other integer, such as 2, returns TUP_BUT.
     */
    public static TupBoolean fromValue(int value) {
        TupBoolean state;

        if (TUP_TRUE.value == value) {
            state = TUP_TRUE;
        } else if (TUP_FALSE.value == value) {
            state = TUP_FALSE;
        } else {
            state = TUP_BUT;
        }

        return state;

    }

    private int value;

    TupBoolean(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
