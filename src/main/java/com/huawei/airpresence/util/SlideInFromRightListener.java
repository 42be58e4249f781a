/*
 * Listener for a slide-in from the right. At start it brings the view to the front. At the end it
 * cancels the animation, scrolls the content to x 0 and y equal to the view's top, and clears the
 * animation. Visibility is left as set before the slide.
 */
package com.huawei.airpresence.util;

import android.view.View;
import android.view.animation.Animation;

final class SlideInFromRightListener
  implements Animation.AnimationListener
{
  final View view;
  final Animation animation;

  SlideInFromRightListener(View view, Animation animation)
  {
    this.view = view;
    this.animation = animation;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // Cancel comes before clearAnimation, so the finished animation is both stopped and detached
    // from the view.
    this.animation.cancel();
    this.view.scrollTo(0, this.view.getTop());
    this.view.clearAnimation();
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    this.view.bringToFront();
  }
}
