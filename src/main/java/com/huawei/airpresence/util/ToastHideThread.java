/*
 * Sleeps for 3000 ms on its own thread and then calls cancelToast on its owner. If the sleep is
 * interrupted, the error is logged and the toast is cancelled early.
 */
package com.huawei.airpresence.util;

import com.huawei.airpresenceservice.log.UiLog;

/**
 * toast隐藏操作.
 */
final class ToastHideThread extends Thread {
    
    /**
     * 休眠时长
     */
    final long delayMs;
    
    final ToastHelper owner;
    
    ToastHideThread(ToastHelper owner) {
        this.owner = owner;
        this.delayMs = 3000;
    }
    
    /**
     * 延迟执行取消显示吐司操作
     */
    @Override
    public void run() {
        
        try {
            Thread.sleep(delayMs);
        }
        catch (Exception e) {
            UiLog.verbose("error.");
        }
        
        this.owner.cancelToast();
    }
}
