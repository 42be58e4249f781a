package ralbelor.object;

import ralbelor.core.TriState;

/**
 * 功能描述: localAddr<BR>
 */
public class LocalAddr {

    /**
     * Both fields start null; unlike IPAddr, no defaults are set here.
     */
    private IPAddr ipAddr;

    private TriState localGet;

    /**
     * 功能描述: 获取ipAddr
     * 
     * @return ipAddr
     */
    public IPAddr getIpAddr()
    {
        return ipAddr;
    }

    /**
     * 功能描述: 获取localGet
     * 
     * @return localGet
     */
    public TriState getLocalGet()
    {
        return localGet;
    }

    /**
     * 功能描述: 设置ipAddr
     * 
     * @param ipAddr ipAddr
     */
    public void setIpAddr(IPAddr ipAddr)
    {
        // Stores the reference, so later changes to that IPAddr show through here.
        this.ipAddr = ipAddr;
    }

    /**
     * 功能描述: 设置localGet
     * 
     * @param localGet localGet
     */
    public void setLocalGet(TriState localGet)
    {
        this.localGet = localGet;
    }

}
