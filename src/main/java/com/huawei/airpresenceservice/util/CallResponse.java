package com.huawei.airpresenceservice.util;

/**
 * 投屏码查询结果（通知类型34），作为事件100019的数据
 */
public final class CallResponse {
    /**
     * 0 found, 3 wrong code, 14 locked, other values: the server could not answer.
     */
    public int result;

    /**
     * 设备地址（TermIpAddress）
     */
    public String ip;

    /**
     * 临时密码（TempKey）
     */
    public String password;

    /**
     * 剩余尝试次数（RemainTimes）
     */
    public int remainCount;

    /**
     * 剩余锁定秒数（RemainLockTime）
     */
    public int lockSeconds;
}
