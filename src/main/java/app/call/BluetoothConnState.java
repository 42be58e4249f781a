/*
 * Converts integer handset connection codes to enum constants with fromValue, and toString renders
 * each constant as its code.
 */
package app.call;

public enum BluetoothConnState {

    BLUETHDISCON(0),//蓝牙设备已断开
    BLUETHCON(1),//蓝牙设备已连接
    NORDISCON(2),//普通手持已断开
    NORCON(3),//普通手持已连接
    /**
     * BUT holds -1, outside the 0..3 range of the other states, and is what fromValue returns when
     * no code matches.
     */
    BUT(-1);

    /**
     * Compares against 0, 1, 2 and 3 in order; fromValue(5) yields BUT, and fromValue(-1) reaches
     * BUT through the else branch too.
     */
    public static BluetoothConnState fromValue(int value) {
        BluetoothConnState state;

        if (BLUETHDISCON.value == value) {
            state = BLUETHDISCON;
        } else if (BLUETHCON.value == value) {
            state = BLUETHCON;
        } else if (NORDISCON.value == value) {
            state = NORDISCON;
        } else if (NORCON.value == value) {
            state = NORCON;
        } else {
            state = BUT;
        }

        return state;

    }

    private int value;

    BluetoothConnState(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
