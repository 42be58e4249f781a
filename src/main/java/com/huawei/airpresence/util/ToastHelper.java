/*
 * Shows a reused long toast and cancels it about 3000 ms later. showToast posts ToastShowTask,
 * which shows the toast and reposts itself 3300 ms later. It also starts ToastHideThread, which
 * calls cancelToast after 3000 ms. cancelToast removes the pending repost and cancels the toast.
 */
package com.huawei.airpresence.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 吐司帮助类.
 */
public final class ToastHelper {
    
    /**
     * 上下文对象
     */
    private Context context;
    
    /**
     * Toast实例
     */
    Toast toast;
    
    /**
     * handler
     */
    Handler handler = null;
    
    /**
     * 循环显示操作
     */
    Runnable hideRunnable = new ToastShowTask(this);
    
    /**
     * 构造方法
     * @param ctx ApplicationContext
     */
    public ToastHelper(Context ctx) {
        this.context = ctx;
        // The handler is bound to the context's main looper, so posted shows run on the UI thread
        // whichever thread calls showToast.
        this.handler = new Handler(this.context.getMainLooper());
        this.toast = Toast.makeText(this.context, "", Toast.LENGTH_LONG);
    }
    
    /**
     * 吐司显示
     */
    public void showToast() {
        this.handler.post(hideRunnable);
        final ToastHideThread toastHideThread = new ToastHideThread(this);
        toastHideThread.start();
    }
    
    /**
     * 设置提示文本
     * @param text 提示文本
     */
    public void setText(String text) {
        this.toast.setText(text);
    }
    
    /**
     * 取消显示对象
     */
    public void cancelToast() {
        // Removing the callback first keeps a pending repost from showing the toast again after it
        // has been cancelled.
        this.handler.removeCallbacks(this.hideRunnable);
        this.toast.cancel();
    }
}
