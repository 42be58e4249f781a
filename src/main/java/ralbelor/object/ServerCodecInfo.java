/*
 * Plain holder of six integer codec capabilities, each readable and writable through its own
 * getter and setter. It does not extend BaseObject, so it has no TupParser text form and its
 * toString is Object's default. Every value is returned exactly as it was last set.
 */
package ralbelor.object;

/**
 * 功能描述: 对端（服务端）的辅流编码能力，从calcEncParamsCallBack的请求中读出<BR>
 */
public class ServerCodecInfo {

    private int protocol;

    /**
     * Level and profile are raw ints; no mapping to H.264 names is made here, so values pass
     * through unchanged.
     */
    private int h264Level;

    private int h264Profile;

    private int format;

    private int frameRate;

    /**
     * No unit is fixed by this class, and no range is checked.
     */
    private int bandWidth;

    public int getProtocol()
    {
        return protocol;
    }

    public int getH264Level()
    {
        return h264Level;
    }

    public int getH264Profile()
    {
        return h264Profile;
    }

    public int getFormat()
    {
        return format;
    }

    public int getFrameRate()
    {
        return frameRate;
    }

    public int getBandWidth()
    {
        return bandWidth;
    }

    public void setProtocol(int protocol)
    {
        this.protocol = protocol;
    }

    public void setH264Level(int h264Level)
    {
        this.h264Level = h264Level;
    }

    public void setH264Profile(int h264Profile)
    {
        this.h264Profile = h264Profile;
    }

    public void setFormat(int format)
    {
        this.format = format;
    }

    public void setFrameRate(int frameRate)
    {
        this.frameRate = frameRate;
    }

    public void setBandWidth(int bandWidth)
    {
        this.bandWidth = bandWidth;
    }

}
