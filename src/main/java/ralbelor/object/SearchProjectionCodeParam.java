/*
 * Query parameters pairing a local address and a code with a server address, port and uniCode,
 * rendered as request text by the inherited toString.
 */
package ralbelor.object;

/**
 * 功能描述: 投屏码查询参数<BR>
 */
public class SearchProjectionCodeParam extends BaseObject {

    private String localIp;

    private String projectionCode;

    /**
     * Stored as any int; no port range check is made.
     */
    private int serverPort;

    private String uniCode;

    private String serverIp;

    public void setLocalIp(String localIp)
    {
        this.localIp = localIp;
    }

    public void setProjectionCode(String projectionCode)
    {
        this.projectionCode = projectionCode;
    }

    public void setServerPort(int serverPort)
    {
        this.serverPort = serverPort;
    }

    public void setUniCode(String uniCode)
    {
        this.uniCode = uniCode;
    }

    public void setServerIp(String serverIp)
    {
        this.serverIp = serverIp;
    }

}
