/*
 * Handler callback on the decode thread's looper. It treats every message as a frame, with obj the
 * bytes and arg1 and arg2 the width and height, and returns true to mark it handled.
 */
package com.huawei.airpresence.qrCode.decode;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the preview frames that reach the decode thread to ScanResultHandler.decode.
 */
final class DecodeCallback implements Handler.Callback {
    final ScanResultHandler owner;

    DecodeCallback(ScanResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        owner.decode((byte[]) msg.obj, msg.arg1, msg.arg2);
        return true;
    }
}
