/*
 * Lists Android video modes with codes 0 to 4, readable as an int through getValue or as decimal
 * text through toString; there is no lookup from a code to a constant.
 */
package app.call;

public enum HmeAndroidMode {
    HME_V_ANDROID_MODE_CLASSIC(0),
    HME_V_ANDROID_MODE_VT(1),
    HME_V_ANDROID_MODE_NATIVE_RCS(2),
    HME_V_ANDROID_MODE_STB(3),        //IPTV mode
    HME_V_ANDROID_MODE_H264_CAMERA(4);

    private int value;

    HmeAndroidMode(int value) {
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
