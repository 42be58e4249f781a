/*
 * Describes one found device by name, port, search id, address and status. Unlike the request
 * classes it does not extend BaseObject, so its toString is Object's default.
 */
package ralbelor.object;

/**
 * 功能描述: 搜索到的设备<BR>
 */
public class SearchDevNotify {

    private String devName;

    private int devPort;

    private int searchId;

    /**
     * Stored by reference, not copied; null until setDevIp runs.
     */
    private IPAddr devIp;

    private DevStatus devStatus;

    public void setDevName(String devName)
    {
        this.devName = devName;
    }

    public void setDevPort(int devPort)
    {
        this.devPort = devPort;
    }

    public void setSearchId(int searchId)
    {
        this.searchId = searchId;
    }

    public void setDevIp(IPAddr devIp)
    {
        this.devIp = devIp;
    }

    public void setDevStatus(DevStatus devStatus)
    {
        this.devStatus = devStatus;
    }

}
