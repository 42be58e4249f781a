/*
 * Tracks call progress for web control (no call, calling, connected) plus an invalid marker, each
 * tied to an int index.
 */
package ralbelor.object;

/*!
 * \brief 		通话的状态
 * 
 * \addtogroup
 */
public enum WebCtrlCallState
{
    /**
     * 无呼叫
     */
    AIR_E_WEB_CTRL_CALL_NON(0), /*0*/
    /**
     * 呼叫中
     */
    AIR_E_WEB_CTRL_CALL_ING(1), /*1*/
    /**
     * 连接上
     */
    AIR_E_WEB_CTRL_CALL_CONNECTED(2), /*2*/
    /**
     * 无效
     */
    AIR_E_WEB_CTRL_CALL_BUTT(3); /*3*/

    /**
     * The initializer 1 is overwritten by each constructor call, so every constant keeps its
     * declared index of 0 to 3.
     */
    private int index = 1;

    private WebCtrlCallState(int index)
    {
        this.index = index;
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
