/*
 * Encoding choice of width, height and frame rate, with getters and setters; its text form comes
 * from the inherited toString.
 */
package ralbelor.object;

/**
 * 功能描述: 编码策略，calcEncParamsCallBack的应答<BR>
 */
public class PolicyCodecInfo extends BaseObject {

    /**
     * All three default to 0 until set; no range or aspect check is made.
     */
    private int width;

    private int height;

    private int frameRate;

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getFrameRate()
    {
        return frameRate;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setFrameRate(int frameRate)
    {
        this.frameRate = frameRate;
    }

}
