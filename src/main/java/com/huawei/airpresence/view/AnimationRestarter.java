/*
 * Animator listener that starts the background's circleAnimator again whenever an animation it
 * listens to ends, which forms a loop; its cancel, repeat and start callbacks do nothing.
 */
package com.huawei.airpresence.view;

import android.animation.Animator;

/**
 * @Title: AnimationRestarter
 * @Description: 动画结束后重新启动动画
 */
final class AnimationRestarter implements android.animation.Animator.AnimatorListener {

    final AirCircleBackground background;

    AnimationRestarter(AirCircleBackground background) {

        this.background = background;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {

        // Starts the background's circleAnimator field, not necessarily the animator passed in.
        background.circleAnimator.start();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }

    @Override
    public final void onAnimationStart(Animator animator) {

    }

}
