/*
 * Maps the codes for why a device group search ended to enum constants. fromValue decodes an int
 * and toString prints the code back.
 */
package ralbelor.core;

/*!
 * \brief 		组搜索退出原因
 * 
 * \addtogroup
 */
public enum SearchDevReason
{
    /**
     *  用户停止搜索
     */
    SEARCH_DEV_REASON_USER_STOP(0),

    /**
     *  超时
     */
    SEARCH_DEV_REASON_OVERTIME(1),

    /**
     *  达到最大设备数
     */
    SEARCH_DEV_REASON_MAXNUM(2),

    /**
     *  系统异常
     */
    SEARCH_DEV_REASON_SYSTEM_ABNORMITY(3),

    /**
     *  无效值
     */
    SEARCH_DEV_REASON_BUTT(4);

    private int value;

    private SearchDevReason(int value)
    {
        this.value = value;
    }

    public static SearchDevReason fromValue(int value)
    {
        // Codes 0 to 3 are checked in turn and anything else yields SEARCH_DEV_REASON_BUTT. For
        // example, fromValue(2) returns SEARCH_DEV_REASON_MAXNUM, while fromValue(9) and
        // fromValue(-1) both return SEARCH_DEV_REASON_BUTT.
        return (SEARCH_DEV_REASON_USER_STOP.value == value) ? SEARCH_DEV_REASON_USER_STOP : (SEARCH_DEV_REASON_OVERTIME.value == value) ? SEARCH_DEV_REASON_OVERTIME
                : (SEARCH_DEV_REASON_MAXNUM.value == value) ? SEARCH_DEV_REASON_MAXNUM :
                (SEARCH_DEV_REASON_SYSTEM_ABNORMITY.value == value) ? SEARCH_DEV_REASON_SYSTEM_ABNORMITY : SEARCH_DEV_REASON_BUTT;
    }

    @Override
    public final String toString()
    {
        // Prints the numeric code, so SEARCH_DEV_REASON_OVERTIME shows as "1" rather than its
        // name.
        return String.valueOf(value);
    }
}
