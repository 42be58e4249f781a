/*
 * Holds H.263 capability as three-state flags named for picture sizes, custom picture formats,
 * non-standard multi-picture and existence, together with a raw list of custom formats. Every
 * value is a plain field with a getter and a setter, and nothing is derived or checked.
 */
package ralbelor.object;

import ralbelor.core.TriState;

import java.util.List;

/*!
 * \brief 		H263本端设备能力
 * 
 * \addtogroup
 */
public class H263Cap
{
    /**
     * This is a raw List with no element type. setCustomPicFormats stores the caller's reference
     * and getCustomPicFormats returns that same reference, so a change made through either side
     * shows in both.
     */
    private List customPicFormatList;

    /**
     * This field is separate from isCustomPicFormat and nothing here ties the two together, so
     * setting one leaves the other unchanged.
     */
    private TriState customPicFromat;

    /**
     * Here the frame rate is a TriState flag, unlike the int frame_rate in H261Cap.
     */
    private TriState frameRate;

    private TriState h26316cif;

    private TriState h2634cif;

    private TriState h263Cif;

    private TriState h263Qcif;

    private TriState h263SQcif;

    private TriState isCustomPicFormat;

    /**
     * Like every TriState field in this class, isExist reads null until set.
     */
    private TriState isExist;

    private TriState nonStdMultiPic;

    public List getCustomPicFormats()
    {
        return customPicFormatList;
    }

    public TriState getCustomPicFromat()
    {
        return customPicFromat;
    }

    public TriState getFrameRate()
    {
        return frameRate;
    }

    public TriState getH26316cif()
    {
        return h26316cif;
    }

    public TriState getH2634cif()
    {
        return h2634cif;
    }

    public TriState getH263Cif()
    {
        return h263Cif;
    }

    public TriState getH263Qcif()
    {
        return h263Qcif;
    }

    public TriState getH263SQcif()
    {
        return h263SQcif;
    }

    public TriState getIsCustomPicFormat()
    {
        return isCustomPicFormat;
    }

    public TriState getIsExist()
    {
        return isExist;
    }

    public TriState getNonStdMultiPic()
    {
        return nonStdMultiPic;
    }

    public void setCustomPicFormats(List list)
    {
        this.customPicFormatList = list;
    }

    public void setCustomPicFromat(TriState customPicFromat)
    {
        this.customPicFromat = customPicFromat;
    }

    public void setFrameRate(TriState frameRate)
    {
        this.frameRate = frameRate;
    }

    public void setH26316cif(TriState h26316cif)
    {
        this.h26316cif = h26316cif;
    }

    public void setH2634cif(TriState h2634cif)
    {
        this.h2634cif = h2634cif;
    }

    public void setH263Cif(TriState h263Cif)
    {
        this.h263Cif = h263Cif;
    }

    public void setH263Qcif(TriState h263Qcif)
    {
        this.h263Qcif = h263Qcif;
    }

    /**
     * The parameter h263sqcif differs from the field only in case, so this plain assignment still
     * writes the field.
     */
    public void setH263SQcif(TriState h263sqcif)
    {
        h263SQcif = h263sqcif;
    }

    public void setIsCustomPicFormat(TriState isCustomPicFormat)
    {
        this.isCustomPicFormat = isCustomPicFormat;
    }

    public void setIsExist(TriState isExist)
    {
        this.isExist = isExist;
    }

    public void setNonStdMultiPic(TriState nonStdMultiPic)
    {
        this.nonStdMultiPic = nonStdMultiPic;
    }

}
