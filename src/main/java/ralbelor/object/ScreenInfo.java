/*
 * Holds a screen width and height, set separately; both stay 0 until set and are rendered through
 * the inherited toString.
 */
package ralbelor.object;

/**
 * 功能描述: 本端屏幕信息，getScreenInfoCallBack的应答<BR>
 */
public class ScreenInfo extends BaseObject {

    private int width;

    private int height;

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

}
