/*
 * Shows the owner's toast, then posts itself again on the owner's handler 3300 ms later until
 * cancelToast removes it.
 */
package com.huawei.airpresence.util;

/**
 * 吐司循环显示操作.
 */
final class ToastShowTask implements Runnable {
    final ToastHelper owner;
    
    ToastShowTask(ToastHelper owner) {
        this.owner = owner;
    }
    
    /**
     * 每次进行吐司显示操作
     */
    @Override
    public void run() {
        this.owner.toast.show();
        long delay = 3300;
        this.owner.handler.postDelayed(this.owner.hideRunnable, delay);
    }
}
