/*
 * Camera control request of action, state, position and source codes, all ints with getters and
 * setters, rendered through the inherited toString.
 */
package ralbelor.object;

/**
 * 功能描述: 摄像机控制<BR>
 */
public class WebCtrlCamCtrl extends BaseObject {

    /**
     * No code range is checked; an unset field reads as 0, which is indistinguishable from an
     * explicit 0.
     */
    private int camAction;

    private int camState;

    private int camPos;

    private int camSrc;

    public int getCamAction()
    {
        return camAction;
    }

    public int getCamState()
    {
        return camState;
    }

    public int getCamPos()
    {
        return camPos;
    }

    public int getCamSrc()
    {
        return camSrc;
    }

    public void setCamAction(int camAction)
    {
        this.camAction = camAction;
    }

    public void setCamState(int camState)
    {
        this.camState = camState;
    }

    public void setCamPos(int camPos)
    {
        this.camPos = camPos;
    }

    public void setCamSrc(int camSrc)
    {
        this.camSrc = camSrc;
    }

}
