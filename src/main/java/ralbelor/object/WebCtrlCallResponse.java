/*
 * Plain holder of a call reply's result, remote site name, result id and site count, each with a
 * getter and setter. It is not a BaseObject, so it has no request-text form.
 */
package ralbelor.object;

/**
 * 功能描述: 呼叫应答，会议状态通知（类型20）中的Resp部分<BR>
 */
public class WebCtrlCallResponse {

    private int callResult;

    private String remoteSite;

    private int resultId;

    /**
     * Nothing ties siteNum to remoteSite; either may be set alone.
     */
    private int siteNum;

    public int getCallResult()
    {
        return callResult;
    }

    public String getRemoteSite()
    {
        return remoteSite;
    }

    public int getResultId()
    {
        return resultId;
    }

    public int getSiteNum()
    {
        return siteNum;
    }

    public void setCallResult(int callResult)
    {
        this.callResult = callResult;
    }

    public void setRemoteSite(String remoteSite)
    {
        this.remoteSite = remoteSite;
    }

    public void setResultId(int resultId)
    {
        this.resultId = resultId;
    }

    public void setSiteNum(int siteNum)
    {
        this.siteNum = siteNum;
    }

}
