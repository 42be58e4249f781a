/*
 * Models a close/open switch for web control plus an invalid value, with getIndex and toString
 * exposing the int code.
 */
package ralbelor.object;

public enum WebCtrlSwitch
{
    /**
     * WEB_CTRL_CLOSE
     */
    WEB_CTRL_CLOSE(0),/*0*/

    /**
     * WEB_CTRL_OPEN carries index 1, one above WEB_CTRL_CLOSE at 0.
     */
    WEB_CTRL_OPEN(1),/*1*/

    WEB_CTRL_SWITCH_BUTT(2);/*2*/

    /******************************************************************************************************************
     * Properties
     ******************************************************************************************************************/
    private int index = 0;

    private WebCtrlSwitch(int index)
    {
        this.index = index;
    }

    public final int getIndex()
    {
        return index;
    }

    /**
     * String concatenation shows the index, so WEB_CTRL_SWITCH_BUTT prints as "2".
     */
    @Override
    public final String toString()
    {
        return String.valueOf(index);
    }

}
