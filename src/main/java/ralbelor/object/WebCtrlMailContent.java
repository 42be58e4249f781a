/*
 * State content of a notification: a nested call reply plus call, chair, microphone,
 * auxiliary-send and error values, each with a getter and setter. It extends BaseObject, so its
 * toString goes through TupParser, while the nested WebCtrlCallResponse is a plain object. All
 * ints read 0 until set.
 */
package ralbelor.object;

/**
 * 功能描述: 会议状态内容（通知类型20）<BR>
 */
public class WebCtrlMailContent extends BaseObject {

    /**
     * Null until setCallResponse runs; the getter returns the same object, so callers that change
     * it change this content too.
     */
    private WebCtrlCallResponse callResponse;

    private int callState;

    private int chairState;

    private int errorCode;

    private int errorId;

    /**
     * An int held apart from callResponse; the class does not keep the two consistent, so a reader
     * may see a set flag with a null reply or the reverse.
     */
    private int isCallResponse;

    private int micState;

    private int operResult;

    private int sendAuxState;

    public WebCtrlCallResponse getCallResponse()
    {
        return callResponse;
    }

    public int getCallState()
    {
        return callState;
    }

    public int getChairState()
    {
        return chairState;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public int getErrorId()
    {
        return errorId;
    }

    public int getIsCallResponse()
    {
        return isCallResponse;
    }

    public int getMicState()
    {
        return micState;
    }

    public int getOperResult()
    {
        return operResult;
    }

    public int getSendAuxState()
    {
        return sendAuxState;
    }

    public void setCallResponse(WebCtrlCallResponse callResponse)
    {
        this.callResponse = callResponse;
    }

    public void setCallState(int callState)
    {
        this.callState = callState;
    }

    public void setChairState(int chairState)
    {
        this.chairState = chairState;
    }

    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setErrorId(int errorId)
    {
        this.errorId = errorId;
    }

    public void setIsCallResponse(int isCallResponse)
    {
        this.isCallResponse = isCallResponse;
    }

    public void setMicState(int micState)
    {
        this.micState = micState;
    }

    public void setOperResult(int operResult)
    {
        this.operResult = operResult;
    }

    public void setSendAuxState(int sendAuxState)
    {
        this.sendAuxState = sendAuxState;
    }

}
