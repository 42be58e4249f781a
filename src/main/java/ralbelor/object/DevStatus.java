/*
 * Marks a device as unused or in use, with DEV_STATUS_BUTT standing for any other code.
 */
package ralbelor.object;

public enum DevStatus {
    /** 未使用 */
    DEV_STATUS_NOUSE(0),

    /** 使用中 */
    DEV_STATUS_USE(1),

    /** 状态无效 */
    DEV_STATUS_BUTT(2);

    private int index;

    private DevStatus(int index)
    {
        this.index = index;
    }

    public static DevStatus getByIndex(int index)
    {
        // getByIndex(0) gives DEV_STATUS_NOUSE and getByIndex(1) gives DEV_STATUS_USE; any other
        // int, such as 2 or -1, gives DEV_STATUS_BUTT.
        return (DEV_STATUS_NOUSE.getIndex() == index) ? DEV_STATUS_NOUSE : (DEV_STATUS_USE.getIndex() == index) ? DEV_STATUS_USE :
                DEV_STATUS_BUTT;
    }
    
    public final int getIndex()
    {
        return index;
    }

    @Override
    public final String toString()
    {
        return String.valueOf(index);
    }

}
