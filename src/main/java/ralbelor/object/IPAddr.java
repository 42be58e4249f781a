package ralbelor.object;

import ralbelor.core.IpVersion;

/**
 * 功能描述: IPAddr<BR>
 */
public class IPAddr extends BaseObject {

    /**
     * Defaults to IPv4 with both address strings empty, so the getters return non-null until a
     * setter is passed null.
     */
    public IPAddr()
    {
        enIpVer = IpVersion.IPVERSION_IP_V4;
        ipv4 = "";
        ipv6 = "";
    }

    /**
     * IP的版本类型IPVERSION_IP_V4或IPVERSION_IP_V6
     */
    private IpVersion enIpVer;

    /**
     * IPV4地址字符串
     */
    private String ipv4;

    /**
     * IPV6地址字符串
     */
    private String ipv6;

    /**
     * 功能描述: 设置ipVer<BR>
     * 
     * @param enIpVer enIpVer
     */
    public void setEnIpVer(IpVersion enIpVer)
    {
        // Version and addresses are independent; setting ipv6 does not switch enIpVer, so callers
        // must set both.
        this.enIpVer = enIpVer;
    }

    /**
     * 功能描述: 设置ipv4<BR>
     * 
     * @param ipv4 ipv4
     */
    public void setIpv4(String ipv4)
    {
        this.ipv4 = ipv4;
    }

    /**
     * 功能描述: 设置ipv6<BR>
     * 
     * @param ipv6 ipv6
     */
    public void setIpv6(String ipv6)
    {
        this.ipv6 = ipv6;
    }

    /**
     * 功能描述: 获取ipVer<BR>
     * 
     * @return enIpVer
     */
    public IpVersion getEnIpVer()
    {
        return enIpVer;
    }

    /**
     * 功能描述: 获取ipv4<BR>
     * 
     * @return ipv4
     */
    public String getIpv4()
    {
        return ipv4;
    }

    /**
     * 功能描述: 获取ipv6<BR>
     * 
     * @return ipv6
     */
    public String getIpv6()
    {
        return ipv6;
    }
}
