/*
 * Lists decode-success kinds with fixed codes 2, 3 and 4; toString prints the code, and there is
 * no lookup from a code back to a constant.
 */
package app.call;

public enum DecodeSuccessType {
    CALL_E_DECODE_SUCCESS_VIDEO(2), //视频解码成功
    CALL_E_DECODE_SUCCESS_DATA(3),  //数据解码成功
    NotSet(4);

    private int value;

    DecodeSuccessType(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
