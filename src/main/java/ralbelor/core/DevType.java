package ralbelor.core;

/**
 * 设备类型
 * 
 * 
 */
public enum DevType
{

    /**
     * WINDOWS设备
     */
    RALBELOR_DEV_TYPE_WINDOWS(0),

    /**
     * 安卓PAD设备
     */
    RALBELOR_DEV_TYPE_ANDROID_PAD(1),

    /**
     * 安卓手机设备
     */
    RALBELOR_DEV_TYPE_ANDROID_PHONE(2),

    /**
     * 安卓机-MAC设备
     */
    RALBELOR_DEV_TYPE_ANDROID_MAC(3),

    /**
     * 安卓iPhone设备
     */
    RALBELOR_DEV_TYPE_ANDROID_IPHONE(4),

    /**
     * 安卓iPad设备
     */
    RALBELOR_DEV_TYPE_ANDROID_IPAD(5),

    /**
     * 安卓linux设备
     */
    RALBELOR_DEV_TYPE_ANDROID_LINUX(6);

    /******************************************************************************************************************
     * Properties
     ******************************************************************************************************************/
    private int value = 0;

    /**
     * Codes run 0 to 6 in declaration order.
     */
    private DevType(int value)
    {
        this.value = value;
    }

    public final int getValue()
    {
        return value;
    }

    /**
     * toString gives the numeric code, so "" + RALBELOR_DEV_TYPE_ANDROID_MAC yields "3", not the
     * constant name; use name() where the label is needed.
     */
    @Override
    public final String toString()
    {
        return String.valueOf(value);
    }

}
