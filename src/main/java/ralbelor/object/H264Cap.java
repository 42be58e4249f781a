/*
 * Holds one H.264 capability entry. It carries profile, level, payload, frame rate, width and
 * height, custom MaxFS and MaxMBPS values, int flags for whether those maxima exist, and a
 * three-state existence flag, all as plain accessor-backed fields.
 */
package ralbelor.object;

import ralbelor.core.TriState;

/*!
 * \brief 		H264号设备能力
 * 
 * \addtogroup
 */
public class H264Cap
{
    /**
     * All int fields start at 0 and isExist starts at null until their setters run.
     */
    private int h264CustomMaxFS;

    private int h264CustomMaxMBPS;

    private int h264FrameRate;

    private int h264Level;

    private int h264Payload;

    private int h264Profile;

    private int height;

    private TriState isExist;

    /**
     * isMaxFSExist and isMaxMBPSExist are plain ints rather than TriState like isExist, so any int
     * can be stored. Nothing here checks them against h264CustomMaxFS or h264CustomMaxMBPS.
     */
    private int isMaxFSExist;

    private int isMaxMBPSExist;

    private int width;

    public int getH264CustomMaxFS()
    {
        return h264CustomMaxFS;
    }

    public int getH264CustomMaxMBPS()
    {
        return h264CustomMaxMBPS;
    }

    public int getH264FrameRate()
    {
        return h264FrameRate;
    }

    public int getH264Level()
    {
        return h264Level;
    }

    public int getH264Payload()
    {
        return h264Payload;
    }

    public int getH264Profile()
    {
        return h264Profile;
    }

    public int getHeight()
    {
        return height;
    }

    public TriState getIsExist()
    {
        return isExist;
    }

    public int getIsMaxFSExist()
    {
        return isMaxFSExist;
    }

    public int getIsMaxMBPSExist()
    {
        return isMaxMBPSExist;
    }

    public int getWidth()
    {
        return width;
    }

    public void setH264CustomMaxFS(int h264CustomMaxFS)
    {
        this.h264CustomMaxFS = h264CustomMaxFS;
    }

    public void setH264CustomMaxMBPS(int h264CustomMaxMBPS)
    {
        this.h264CustomMaxMBPS = h264CustomMaxMBPS;
    }

    public void setH264FrameRate(int h264FrameRate)
    {
        this.h264FrameRate = h264FrameRate;
    }

    public void setH264Level(int h264Level)
    {
        this.h264Level = h264Level;
    }

    public void setH264Payload(int h264Payload)
    {
        this.h264Payload = h264Payload;
    }

    public void setH264Profile(int h264Profile)
    {
        this.h264Profile = h264Profile;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setIsExist(TriState isExist)
    {
        this.isExist = isExist;
    }

    public void setIsMaxFSExist(int isMaxFSExist)
    {
        this.isMaxFSExist = isMaxFSExist;
    }

    public void setIsMaxMBPSExist(int isMaxMBPSExist)
    {
        this.isMaxMBPSExist = isMaxMBPSExist;
    }

    /**
     * Like every setter in this class, this stores the value unchecked, so a width of 0 or -1 is
     * kept as given.
     */
    public void setWidth(int width)
    {
        this.width = width;
    }

}
