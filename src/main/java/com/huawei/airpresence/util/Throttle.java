/*
 * Reports whether a call comes too soon after the last accepted call. Only accepted calls update
 * lastTime, so a burst of calls stays throttled until the interval has passed since the last
 * accepted one.
 */
package com.huawei.airpresence.util;

/**
 * 防抖工具类。每个类型的操作有自己的防抖工具类实例。
 */
public final class Throttle {

    /**
     * 上次操作时间
     */
    private long lastTime = 0;

    /**
     * 防抖间隔
     */
    private long intervalMs = 1000;

    /**
     * 构造方法.
     * 
     * @param intervalMilliseconds 间隔毫秒数
     */
    public Throttle(int intervalMilliseconds) {
        this.intervalMs = intervalMilliseconds;
    }

    /**
     * 是否防抖，间隔小于{@link #intervalMs}的操作认为是抖动
     * 
     * @return 是否防抖
     */
    public boolean isThrottled() {
        boolean rst = false;
        long now = System.currentTimeMillis();
        // With an interval of 1000 and a call accepted at 5000, a call at 5600 is throttled and
        // lastTime stays 5000, while a call at 6000 is accepted. A clock that moves backwards also
        // counts as accepted.
        if (now > lastTime && (now - lastTime) < intervalMs) {
            rst = true;
        }
        else {
            lastTime = now;
        }
        return rst;
    }
}
