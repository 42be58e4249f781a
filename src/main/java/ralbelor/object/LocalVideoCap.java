/*
 * Gathers local video capability: bandwidth, one H261Cap, one H263Cap, a list of H.264 entries
 * with a separate count, and a three-state flag for H.264 SVC support. Every value is stored and
 * returned as given.
 */
package ralbelor.object;

import ralbelor.core.TriState;

import java.util.List;

/*!
 * \brief 		本端视频能力
 * 
 * \addtogroup
 */
public class LocalVideoCap
        extends BaseObject
{

    private int bandWidth;

    private H261Cap h261Cap;

    private H263Cap h263Cap;

    /**
     * This is a raw List with no element type; the setter keeps the caller's reference and the
     * getter hands it back.
     */
    private List h264CapList;

    /**
     * h264Num is set on its own and is never derived from h264CapList, so the two stay equal only
     * if callers keep them in step.
     */
    private int h264Num;

    private TriState supportH264Svc;

    public int getBandWidth()
    {
        return bandWidth;
    }

    public H261Cap getH261Cap()
    {
        return h261Cap;
    }

    public H263Cap getH263Cap()
    {
        return h263Cap;
    }

    public List getH264CapList()
    {
        return h264CapList;
    }

    public int getH264Num()
    {
        return h264Num;
    }

    public TriState getSupportH264Svc()
    {
        return supportH264Svc;
    }

    public void setBandWidth(int bandWidth)
    {
        this.bandWidth = bandWidth;
    }

    public void setH261Cap(H261Cap h261Cap)
    {
        this.h261Cap = h261Cap;
    }

    public void setH263Cap(H263Cap h263Cap)
    {
        this.h263Cap = h263Cap;
    }

    public void setH264CapList(List h264CapList)
    {
        this.h264CapList = h264CapList;
    }

    public void setH264Num(int h264Num)
    {
        this.h264Num = h264Num;
    }

    public void setSupportH264Svc(TriState supportH264Svc)
    {
        this.supportH264Svc = supportH264Svc;
    }

}
