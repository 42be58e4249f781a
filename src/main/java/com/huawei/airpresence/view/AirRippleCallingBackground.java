/*
 * Uses the same ripple scheme as AirRippleBackground, behind an in-call icon. Each
 * setVisibility(VISIBLE) cancels any running set, replaces four CallingRippleDot children, and
 * plays looping, staggered scale and fade animators on them. The ripples are red, start at the
 * icon's size and grow to 2.4 times it. Nothing is created in the constructors, so no ripples
 * exist before the first VISIBLE call.
 */
package com.huawei.airpresence.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.huawei.airpresence.R;

import java.util.ArrayList;

/**
 * @Title: AirRippleCallingBackground
 * @Description: 通话中图标的波纹背景view
 */
public class AirRippleCallingBackground extends RelativeLayout {

    /**
     * 波纹颜色
     */
    private int rippleColor = Color.WHITE;

    /**
     * 波纹开始半径
     */
    private float rippleRadius;

    /**
     * 波纹动画持续时间
     */
    private int animDuration;

    /**
     * 设置波纹数量
     */
    private int rippleCount;

    /**
     * 放大系数
     */
    private float scaleFactor;

    /**
     * 波纹动画延迟时间
     */
    private int startDelayStep;

    /**
     * 是否已经启动了动画
     */
    private boolean started = false;

    /**
     * 波纹view数组
     */
    private ArrayList rippleViews = new ArrayList(0);

    /**
     * 对圆扩展的属性
     */
    private ArrayList animators = new ArrayList(0);

    /**
     * 动画集合
     */
    private AnimatorSet animatorSet;

    /**
     * 圆形的属性
     */
    Paint paint;

    /**
     * 图像的参数
     */
    private LayoutParams rippleLayoutParams;

    /**
     * AirRippleCallingBackground
     *
     * @param context Context
     */
    public AirRippleCallingBackground(Context context) {

        super(context);

    }

    /**
     * AirRippleCallingBackground
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public AirRippleCallingBackground(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    /**
     * AirRippleCallingBackground
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle int
     */
    public AirRippleCallingBackground(
            Context context,
            AttributeSet attrs,
            int defStyle) {

        super(context, attrs, defStyle);

    }

    @Override
    public void setVisibility(int visibility) {

        super.setVisibility(visibility);

        // Ripples are rebuilt on every switch to VISIBLE, in a new set that replaces the running
        // one. Any other visibility only reaches super and leaves running animators alone.
        if (visibility == RelativeLayout.VISIBLE) {

            if (!isInEditMode()) {

                // The colour replaces the white field default on each rebuild and is set on the
                // paint. The base radius is half the calling icon's height, so a ripple starts
                // exactly icon-sized.
                rippleColor = Color.rgb(255, 48, 48);
                rippleRadius =
                        getResources().getDimension(
                                R.dimen.air_presence_incalling_calling_icon_height) / 2;
                animDuration = 2000;
                rippleCount = 4;
                scaleFactor = 2.4f;
                // 2000 / 4 = 500 ms between ripple launches, which gives start delays of 0, 500,
                // 1000 and 1500 ms.
                startDelayStep = animDuration / rippleCount;

                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(rippleColor);

                rippleLayoutParams =
                        new LayoutParams((int) (2 * rippleRadius),
                                (int) (2 * rippleRadius));
                // The ripple is centred both ways, unlike the horizontal-only centring in
                // AirRippleBackground.
                rippleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                // The top margin is the connection list dimension, so the ripple is centred and
                // then moved down by that amount.
                rippleLayoutParams.setMargins(0,
                        (int) getResources().getDimension(
                                R.dimen.air_presence_connection_list_init_img_margin), 0, 0);

                // Cancelling the old set first stops its infinite animators before the views they
                // target are removed.
                if (animatorSet != null) {

                    animatorSet.cancel();

                }
                animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

                animators.clear();
                rippleViews.clear();

                // Every ripple is inserted at index 0, so the previous ripples are the first four
                // children. With more than two children present, those first rippleCount slots are
                // removed.
                if (getChildCount() > 2) {
                    removeViews(0, rippleCount);
                }

                started = false;

                for (int i = 0; i < rippleCount; i++) {

                    CallingRippleDot rippleView = new CallingRippleDot(this, getContext());
                    addView(rippleView, 0, rippleLayoutParams);
                    rippleViews.add(rippleView);

                    // Each ripple gets X and Y scale from 1.0 to 2.4 and alpha from 1 to 0 over 2
                    // s, looping with RESTART, and all three share the ripple's delay. At the end
                    // of each cycle a ripple is 2.4 times the icon diameter and fully transparent.
                    ObjectAnimator scaleXAnimator =
                            ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, scaleFactor);
                    scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
                    scaleXAnimator.setStartDelay(i * startDelayStep);
                    scaleXAnimator.setDuration(animDuration);
                    animators.add(scaleXAnimator);

                    ObjectAnimator scaleYAnimator =
                            ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, scaleFactor);
                    scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
                    scaleYAnimator.setStartDelay(i * startDelayStep);
                    scaleYAnimator.setDuration(animDuration);
                    animators.add(scaleYAnimator);

                    ObjectAnimator alphaAnimator =
                            ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0.0f);
                    alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
                    alphaAnimator.setStartDelay(i * startDelayStep);
                    alphaAnimator.setDuration(animDuration);
                    animators.add(alphaAnimator);

                }

                animatorSet.playTogether(animators);

            }

            // started was cleared during the rebuild, so a new set is always started here and each
            // ripple is shown.
            if (!started) {

                for (CallingRippleDot rippleView : (ArrayList<CallingRippleDot>) rippleViews) {
                    rippleView.setVisibility(View.VISIBLE);
                }

                animatorSet.start();
                started = true;

            }

        }
    }

}
