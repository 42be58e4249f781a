package com.huawei.airpresenceservice.callback;

/**
 * 返回结果的回调接口类
 */
public interface ResultCallback {
    /**
     * 回调结果
     * 
     * @param event 事件
     * @param payload 传递结构体
     * 
     */
    public abstract void deliverResult(int event, Object payload);
}
