/*
 * Maps the failure cause codes for the peer's password input screen to constants; getByIndex
 * decodes an int and getIndex returns it.
 */
package ralbelor.object;

/*!
* \brief 密码失败原因
*/
public enum CauseOfMsg
{
    /** web控制通话时，对端创建密码输入界面的失败原因是不需要密码 */
    CAUSE_OF_MSG_NO_PSW_REQ(0),

    /** web控制通话时，对端创建密码输入界面的失败原因是密码认证失败 */
    CAUSE_OF_MSG_PSW_AUTH(1),

    /** 无效值 */
    CAUSE_OF_MSG_PSW_BUTT(2);

    private int index;

    private CauseOfMsg(int index)
    {
        this.index = index;
    }

    public static CauseOfMsg getByIndex(int index)
    {
        // Unknown indexes map to CAUSE_OF_MSG_PSW_BUTT. For example, getByIndex(1) gives
        // CAUSE_OF_MSG_PSW_AUTH and getByIndex(5) gives CAUSE_OF_MSG_PSW_BUTT.
        return (CAUSE_OF_MSG_NO_PSW_REQ.getIndex() == index) ? CAUSE_OF_MSG_NO_PSW_REQ : (CAUSE_OF_MSG_PSW_AUTH.getIndex() == index) ? CAUSE_OF_MSG_PSW_AUTH : CAUSE_OF_MSG_PSW_BUTT;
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
