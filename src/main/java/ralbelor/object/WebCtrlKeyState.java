/*
 * Lists press states for keyboard and mouse input, each with an int index from 0 to 3 that
 * getIndex reads and toString prints.
 */
package ralbelor.object;

/*!
 * \brief 		键盘，鼠标按下拿起状态
 * 
 * \addtogroup
 */
public enum WebCtrlKeyState {
    /**
     * WEB_CTRL_PRESS
     */
    WEB_CTRL_PRESS(0), /*0*/
    /**
     * WEB_CTRL_CONPRESS
     */
    WEB_CTRL_CONPRESS(1), /*1*/
    /**
     * WEB_CTRL_UPSPRING
     */
    WEB_CTRL_UPSPRING(2), /*2*/
    /**
     * WEB_CTRL_BUTT
     */
    WEB_CTRL_BUTT(3);/*3*/

    /******************************************************************************************************************
     * Properties
     ******************************************************************************************************************/
    private int index = 0;

    /**
     * Stores the declared index; WEB_CTRL_BUTT at 3 is the last value.
     */
    private WebCtrlKeyState(int index)
    {
        this.index = index;
    }

    public final int getIndex()
    {
        return index;
    }

    /**
     * Prints the index rather than the name, so WEB_CTRL_UPSPRING appears as "2" in string
     * concatenation.
     */
    @Override
    public final String toString()
    {
        return String.valueOf(index);
    }

}
