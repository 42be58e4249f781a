/*
 * Holds H.261 video capability: a frame rate plus three-state flags for QCIF and CIF support and
 * for whether the capability exists at all.
 */
package ralbelor.object;

import ralbelor.core.TriState;

/*!
 * \brief 		H261设备能力
 * 
 * \addtogroup
 */
public class H261Cap
{

    /**
     * Nothing here sets defaults, so frame_rate reads 0 and the TriState fields read null rather
     * than TUP_BUT until their setters run.
     */
    private int frame_rate;

    private TriState h261Qcif;

    private TriState h261cif;

    private TriState isExist;

    public int getFrame_rate()
    {
        return frame_rate;
    }

    public TriState getH261Qcif()
    {
        return h261Qcif;
    }

    public TriState getH261cif()
    {
        return h261cif;
    }

    public TriState getIsExist()
    {
        return isExist;
    }

    public void setFrame_rate(int frame_rate)
    {
        this.frame_rate = frame_rate;
    }

    public void setH261Qcif(TriState h261Qcif)
    {
        this.h261Qcif = h261Qcif;
    }

    public void setH261cif(TriState h261cif)
    {
        this.h261cif = h261cif;
    }

    public void setIsExist(TriState isExist)
    {
        this.isExist = isExist;
    }

}
