/*
 * Runs result callbacks on the handler's thread: any message except what 2 carries a
 * CallbackMessage whose callback gets its event and payload.
 */
package com.huawei.airpresenceservice.handler;

import android.os.Handler;
import android.os.Message;

import com.huawei.airpresenceservice.log.UiLog;

/**
 * Callback处理类
 */
public final class CallbackHandler extends Handler {
    
    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg) {
        if (null == msg) {
            return;
        }
        
        switch (msg.what) {
            case 2:
                // 类型为 2 的消息不做处理
                break;
            
            default:
                // PresenceSession posts with what left at 0, so its messages land here and the
                // real event number comes from CallbackMessage.what.
                CallbackMessage msgData = (CallbackMessage)msg.obj;
                try {
                    msgData.callback.deliverResult(msgData.what, msgData.payload);
                }
                catch (Exception e) {
                    // A failing callback is logged and swallowed so the looper keeps running.
                    UiLog.verbose("catch a excption in default");
                    
                }finally {
                    msg.obj = null;
                }
                break;
        }
    }
}
