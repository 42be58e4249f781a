/*
 * Bundles a server IP, port and URL path with a three-state flag for whether the peer supports
 * IPv6, all set and read through plain accessors.
 */
package ralbelor.object;

import ralbelor.core.TriState;

/**
 * No field has an initializer, so serverIp, urlPath and supportIpv6 read null and serverPort reads
 * 0 until their setters run.
 */
public class EuaDetectParam extends BaseObject
{

    /**
     * IP地址
     */
    private String serverIp;

    /**
     * 端口号
     */
    private int serverPort;

    /**
     * 对端是否支持IPv6
     */
    private TriState supportIpv6;

    /**
     * URL路径
     */
    private String urlPath;

    public String getServerIp()
    {
        return serverIp;
    }

    public int getServerPort()
    {
        return serverPort;
    }

    public TriState getSupportIpv6()
    {
        return supportIpv6;
    }

    public void setServerIp(String serverIp)
    {
        this.serverIp = serverIp;
    }

    public void setServerPort(int serverPort)
    {
        this.serverPort = serverPort;
    }

    public void setSupportIpv6(TriState supportIpv6)
    {
        this.supportIpv6 = supportIpv6;
    }

    public String getUrlPath()
    {
        return urlPath;
    }

    /**
     * Stores the string exactly as passed, with no trimming or checks.
     */
    public void setUrlPath(String str)
    {
        urlPath = str;
    }

}
