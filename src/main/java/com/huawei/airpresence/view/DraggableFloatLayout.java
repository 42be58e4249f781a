/*
 * Floating bubble that the user drags by moving its own window, and that opens a dialog when
 * tapped. A press records the touch point within the view and on screen. Each move repositions the
 * window so that point stays under the finger. A release within six pixels of the press in both
 * axes counts as a tap, which shows the dialog through FloatWindow and hides the bubble.
 * setWindowParams must supply the window's layout params before any move, since moves write into
 * them.
 */
package com.huawei.airpresence.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.huawei.airpresence.R;
import com.huawei.airpresence.capture.FloatWindow;
import com.huawei.airpresence.callback.StateListener;
import com.huawei.airpresenceservice.log.UiLog;

import java.lang.reflect.Field;

public final class DraggableFloatLayout extends LinearLayout {
    public int layoutHeight;
    public int layoutWidth;
    /**
     * 状态栏高度，用于修正浮窗的上下方向偏移
     */
    private static int statusBarHeight;
    /**
     * 按下时原始触摸事件X方向位置
     */
    private float pressRawX;
    /**
     * 按下时原始触摸事件Y方向位置
     */
    private float pressRawY;
    /**
     * 局部触摸事件X方向位置
     */
    private float pressOffsetX;
    /**
     * 触摸点距父视图顶端的高度
     */
    private float pressOffsetY;
    /**
     * 当前原始触摸事件X方向位置
     */
    private float rawX;
    /**
     * 当前原始触摸事件Y方向位置
     */
    private float rawY;
    /**
     * 悬浮窗的参数
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * window的转换服务
     */
    private WindowManager windowManager;
    /**
     * 状态监听器
     */
    private StateListener listener = null;

    /**
     * float View的构造
     * @param context
     * @param listener
     */
    public DraggableFloatLayout(Context context, StateListener listener) {
        super(context);

        this.listener = listener;
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_layout, this);
        View bubbleLayout = findViewById(R.id.flow_window_layout);
        this.layoutWidth = bubbleLayout.getLayoutParams().width;
        this.layoutHeight = bubbleLayout.getLayoutParams().height;
    }

    /**
     * 获取状态栏高度
     * @return 状态栏高度
     */
    private int getStatusBarHeight() {
        // Looked up once by reflection on the internal dimension resource and cached in a static
        // field shared by all instances; on failure it stays 0, so Y gets no correction and the
        // lookup runs again next call.
        if (statusBarHeight == 0) {
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object dimens = clazz.newInstance();
                Field field = clazz.getField("status_bar_height");
                int resId = (Integer)field.get(dimens);
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                UiLog.verbose("getStatusBarHeight exception.");
            }
        }
        return statusBarHeight;
    }

    /**
     * 设置窗体参数
     * @param wmParams
     */
    public final void setWindowParams(WindowManager.LayoutParams wmParams) {
        layoutParams = wmParams;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                /**
                 * 获取相对DraggableFloatLayout的坐标，即以此控件左上角为原点
                 */
                pressOffsetX = event.getX();
                pressOffsetY = event.getY();
                /**
                 * 获取相对屏幕的坐标，即以屏幕左上角为原点
                 */
                pressRawX = event.getRawX();
                // Status bar height is taken off each raw Y so press, move and release positions
                // all share one corrected origin.
                pressRawY = event.getRawY() - getStatusBarHeight();
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE: {
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                // Example: grabbed at (20, 30) in the view, finger at raw (300, 530) with a 50 px
                // bar: the window moves to x 280, y 450.
                layoutParams.x = (int)(rawX - pressOffsetX);
                layoutParams.y = (int)(rawY - pressOffsetY);
                windowManager.updateViewLayout(this, layoutParams);

            } break;
            case MotionEvent.ACTION_UP: {
                // rawX and rawY hold the last move, or the press itself if none came, so a press
                // without movement is a tap.
                if (Math.abs(pressRawX - rawX) < 6 &&
                        Math.abs(pressRawY - rawY) < 6) {
                    FloatWindow.showDialog(getContext(), listener);
                    FloatWindow.hideBubble(getContext());
                }
            } break;
            default:
                break;
        }
        // Returning true consumes each event so the rest of the gesture keeps arriving here.
        return true;
    }
}
