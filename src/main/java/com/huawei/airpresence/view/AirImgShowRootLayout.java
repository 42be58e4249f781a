/*
 * Passes each size change of the list's root on to the CancelListener that its owner sets, which
 * is used to ask for the thumbnails again.
 */
package com.huawei.airpresence.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.airpresence.callback.CancelListener;

/**
 * @Title: AirImgShowRootLayout
 * @Description: 图片列表的根布局，尺寸变化（如旋转）时通知重新加载缩略图
 */
public class AirImgShowRootLayout extends RelativeLayout {

    private CancelListener cancelListener;

    public AirImgShowRootLayout(Context context) {
        super(context);
    }

    public AirImgShowRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Android also calls this on the first layout, with an old size of 0 by 0, so the listener
        // fires then as well.
        super.onSizeChanged(w, h, oldw, oldh);
        // The visible rows change with the size, so their thumbnails are loaded again.
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
