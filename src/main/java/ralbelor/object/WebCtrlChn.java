/*
 * Control-channel request giving an address, port, user name and password, set by setters only and
 * rendered through the inherited toString.
 */
package ralbelor.object;

/**
 * 功能描述: web控制通道<BR>
 */
public class WebCtrlChn extends BaseObject {

    private String ctrlAddr;

    /**
     * No port range check is made.
     */
    private int ctrlPort;

    private String userName;

    private String userPwd;

    public void setCtrlAddr(String ctrlAddr)
    {
        this.ctrlAddr = ctrlAddr;
    }

    public void setCtrlPort(int ctrlPort)
    {
        this.ctrlPort = ctrlPort;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd)
    {
        this.userPwd = userPwd;
    }

}
