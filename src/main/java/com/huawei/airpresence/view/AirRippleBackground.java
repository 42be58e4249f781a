/*
 * Layout that, each time it is set VISIBLE, builds four green circles as its lowest children and
 * runs a looping set of animators that grow and fade them in a staggered train. The ripple size
 * comes from a dimension resource. The views and animators are rebuilt on every VISIBLE call, and
 * the previous set is cancelled. Nothing is set up in the constructors, so no ripples exist until
 * the first setVisibility(VISIBLE).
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
 * @Title: AirRippleBackground
 * @Description: 控制面板手机热点接入设备更新view
 */
public class AirRippleBackground extends RelativeLayout {

    /**
     * 波纹颜色
     */
    private int rippleColor;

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
     * AirRippleBackground
     *
     * @param context Context
     */
    public AirRippleBackground(Context context) {

        super(context);

    }

    /**
     * AirRippleBackground
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public AirRippleBackground(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    /**
     * AirRippleBackground
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle int
     */
    public AirRippleBackground(
            Context context,
            AttributeSet attrs,
            int defStyle) {

        super(context, attrs, defStyle);

    }

    @Override
    public void setVisibility(int visibility) {

        super.setVisibility(visibility);

        // Ripples are rebuilt every time the view is set VISIBLE, in a new set that replaces the
        // running one. Other visibilities only reach super.
        if (visibility == RelativeLayout.VISIBLE) {

            // The whole rebuild is skipped in the layout editor.
            if (!isInEditMode()) {

                rippleColor = Color.rgb(12, 220, 149);
                rippleRadius =
                        getResources().getDimension(
                                R.dimen.air_presence_connection_list_init_img_height) / 2;
                animDuration = 2000;
                rippleCount = 4;
                scaleFactor = 1.6f;
                // 2000 / 4 gives 500 ms, so ripple i starts after i * 500 ms: 0, 500, 1000 and
                // 1500 ms, which launches one ripple every half second within each 2 s cycle.
                startDelayStep = animDuration / rippleCount;

                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(rippleColor);

                // Each ripple is a square twice the radius wide, which is the dimension's full
                // height. It is centred horizontally and pushed down by the margin dimension.
                rippleLayoutParams =
                        new LayoutParams((int) (2 * rippleRadius),
                                (int) (2 * rippleRadius));
                rippleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                rippleLayoutParams.setMargins(0,
                        (int) getResources().getDimension(
                                R.dimen.air_presence_connection_list_init_img_margin), 0, 0);

                // The old set is cancelled before it is replaced, so its infinite animators stop
                // instead of running on removed views.
                if (animatorSet != null) {

                    animatorSet.cancel();

                }
                animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

                animators.clear();
                rippleViews.clear();

                // Ripples are added at index 0, so earlier ones occupy the first rippleCount child
                // slots; once there are more than two children, those first four are removed to
                // make room for the new ones.
                if (getChildCount() > 2) {
                    removeViews(0, rippleCount);
                }

                // Reset so that the block below starts the fresh set.
                started = false;

                for (int i = 0; i < rippleCount; i++) {

                    RippleCircleView rippleView = new RippleCircleView(this, getContext());
                    addView(rippleView, 0, rippleLayoutParams);
                    rippleViews.add(rippleView);

                    // Each ripple gets three animators with the same delay and duration: X and Y
                    // scale from 1.0 to 1.6 and alpha from 1 to 0, each restarting forever, so the
                    // set holds 12 animators.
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

            // Every ripple is made visible and the set is started once per rebuild.
            if (!started) {

                for (RippleCircleView rippleView : (ArrayList<RippleCircleView>) rippleViews) {
                    rippleView.setVisibility(View.VISIBLE);
                }

                animatorSet.start();
                started = true;

            }

        }
    }

}
