/*
 * Keeps a menu bar visible until five seconds pass without a restart. show starts a
 * java.util.Timer, each restartDismissTimer replaces it, and hide cancels it before hiding, so at
 * most one timer is pending.
 */
package com.huawei.airpresence.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.airpresence.callback.CloseListener;

import java.util.Timer;

/**
 * @Title: AirAutoDismissLayout
 * @Description: 演示时的菜单栏，无操作一段时间后通知隐藏
 */
public class AirAutoDismissLayout extends RelativeLayout {

    /**
     * 无操作后通知隐藏的时间（毫秒）
     */
    private static final long DISMISS_DELAY = 5000L;

    /**
     * Told on the timer's thread when the delay has passed; the screen that holds the bar, when it
     * is a CloseListener.
     */
    CloseListener dismissListener;

    /**
     * 自动隐藏计时器
     */
    private Timer dismissTimer;

    public AirAutoDismissLayout(Context context) {
        super(context);
        init(context);
    }

    public AirAutoDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Only a context that implements CloseListener is kept; otherwise the field stays null.
        if (context instanceof CloseListener) {
            dismissListener = (CloseListener) context;
        }
    }

    public final void show() {
        setVisibility(VISIBLE);
        restartDismissTimer();
    }

    public final void hide() {
        cancelDismissTimer();
        setVisibility(GONE);
    }

    public final void restartDismissTimer() {
        // Cancelling first stops the old Timer's thread, and a cancelled Timer cannot be scheduled
        // again, so a fresh one is made.
        cancelDismissTimer();
        dismissTimer = new Timer();
        dismissTimer.schedule(new AutoDismissTask(this), DISMISS_DELAY);
    }

    public final void cancelDismissTimer() {
        if (dismissTimer != null) {
            dismissTimer.cancel();
            // Set to null so that a second cancel does nothing.
            dismissTimer = null;
        }
    }
}
