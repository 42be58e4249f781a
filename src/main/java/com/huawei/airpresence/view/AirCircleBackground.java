/*
 * Shows a spinner of five dots that circle the centre while the view is VISIBLE. The overridden
 * setVisibility builds the dots and their AnimatorSet once, starts the set on each show and stops
 * it on any visibility change.
 */
package com.huawei.airpresence.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * @Title: AirCircleBackground
 * @Description: 连接中的转圈动画view
 */
public class AirCircleBackground extends RelativeLayout {

    /**
     * 圆点数量
     */
    private static final int DOT_COUNT = 5;

    /**
     * 圆点的画笔
     */
    Paint circlePaint;

    /**
     * 转圈动画，结束后由AnimationRestarter重新启动
     */
    Animator circleAnimator;

    public AirCircleBackground(Context context) {
        super(context);
    }

    public AirCircleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        // Calling this with VISIBLE while already shown cancels the turn and restarts it from the
        // beginning.
        super.setVisibility(visibility);
        // Each change stops the turning first; the restarter is taken off before the cancel, so
        // the cancel does not start it again and a hidden spinner stays still.
        if (circleAnimator != null) {
            circleAnimator.removeAllListeners();
            circleAnimator.cancel();
        }
        if (visibility != VISIBLE) {
            return;
        }
        // The dots are built on the first switch to VISIBLE. Each one covers the whole view with
        // its dot at the top, and turning it moves the dot round the centre; the set restarts
        // itself when it ends, so it keeps turning while the view is shown.
        if (circleAnimator == null) {
            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setColor(Color.rgb(12, 220, 149));
            ArrayList animators = new ArrayList(0);
            for (int i = 0; i < DOT_COUNT; i++) {
                CircleView dot = new CircleView(this, getContext());
                addView(dot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                dot.setVisibility(VISIBLE);
                // The property name "Rotation" resolves to View.setRotation. Each dot view fills
                // the parent, so it turns about its own centre, which is also the background's
                // centre.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(dot, "Rotation", 0.0f, 360.0f);
                rotation.setDuration(1500);
                // The dots start at 0, 120, 240, 360 and 480 ms, so they trail one another; the
                // set ends when the last one ends, at 1980 ms.
                rotation.setStartDelay(i * 120);
                animators.add(rotation);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            // The set passes its interpolator to every child, so each dot speeds up and slows down
            // within its own turn.
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.playTogether(animators);
            circleAnimator = animatorSet;
        }
        // The listener is added on every show because hiding removes all listeners; without it the
        // set would run once and stop.
        circleAnimator.addListener(new AnimationRestarter(this));
        circleAnimator.start();
    }
}
