/*
 * Carries one pending delivery from PresenceSession to CallbackHandler: the callback, the event
 * number in what (-1 until set) and the payload.
 */
package com.huawei.airpresenceservice.handler;

import com.huawei.airpresenceservice.callback.ResultCallback;

/**
 * 回调消息定义类
 */
public final class CallbackMessage {
    
    /**
     * 接收消息的回调
     */
    public ResultCallback callback;
    
    /**
     * 构造函数
     */
    public CallbackMessage(ResultCallback callback, int message, Object payload) {
        this.callback = callback;
        what = message;
        this.payload = payload;
    }
    
    /**
     * 事件类型
     */
    public int what = -1;
    
    /**
     * 回调数据
     */
    public Object payload = null;
}
