/*
 * Collects the parameters of a device group search as plain fields with accessors. The IPAddr
 * fields and the local address list are stored by reference, so later changes to the caller's
 * objects show through this one.
 */
package ralbelor.object;

import java.util.List;

/**
 * No field has an initializer, so the object fields read null and the int fields read 0 until set.
 */
public class SearchDevInfo
        extends BaseObject
{
    /**
     * 广域网广播的目的IP地址
     */
    private IPAddr broadcastIp;

    /**
     * 组播的端口号（局域网组搜索设备的端口号）
     */
    private int groupPort;

    /**
     * 本地地址组
     */
    private List localAddrList;

    /**
     * 最大设备数
     */
    private int maxDevNum;

    /**
     * 组播IP地址（局域网组搜索设备的目的IP地址）
     */
    private IPAddr multicastIp;

    /**
     * 超时时间
     */
    private int overTime;

    /**
     * 组搜索句柄
     */
    private int seachId;

    public IPAddr getBroadcastIp()
    {
        return broadcastIp;
    }

    public int getGroupPort()
    {
        return groupPort;
    }

    /**
     * This is a raw List with no element type, and nothing here enforces what it holds.
     */
    public List getLocalAddrList()
    {
        return localAddrList;
    }

    /**
     * maxDevNum and overTime are stored unchecked, so zero or negative values pass through
     * unchanged.
     */
    public int getMaxDevNum()
    {
        return maxDevNum;
    }

    public IPAddr getMulticastIp()
    {
        return multicastIp;
    }

    public int getOverTime()
    {
        return overTime;
    }

    /**
     * The accessor names keep the field's spelling, seachId.
     */
    public int getSeachId()
    {
        return seachId;
    }

    public void setBroadcastIp(IPAddr broadcastIp)
    {
        this.broadcastIp = broadcastIp;
    }

    public void setGroupPort(int groupPort)
    {
        this.groupPort = groupPort;
    }

    public void setLocalAddrList(List localAddrList)
    {
        this.localAddrList = localAddrList;
    }

    public void setMaxDevNum(int maxDevNum)
    {
        this.maxDevNum = maxDevNum;
    }

    public void setMulticastIp(IPAddr multicastIp)
    {
        this.multicastIp = multicastIp;
    }

    public void setOverTime(int overTime)
    {
        this.overTime = overTime;
    }

    public void setSeachId(int seachId)
    {
        this.seachId = seachId;
    }

}
