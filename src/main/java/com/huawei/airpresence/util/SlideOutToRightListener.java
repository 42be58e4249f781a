/*
 * Listener for a slide-out to the right, matching the left-hand one. At the end it marks the view
 * GONE, resets its scroll to x 0 and y equal to its top, then cancels and clears the animation.
 * Nothing happens at start or repeat.
 */
package com.huawei.airpresence.util;

import android.view.View;
import android.view.animation.Animation;

final class SlideOutToRightListener
  implements Animation.AnimationListener
{
  final View view;
  final Animation animation;

  SlideOutToRightListener(View view, Animation animation)
  {
    this.view = view;
    this.animation = animation;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    // GONE also frees the view's layout space, unlike INVISIBLE, once the slide completes.
    this.view.setVisibility(View.GONE);
    this.view.scrollTo(0, this.view.getTop());
    this.animation.cancel();
    this.view.clearAnimation();
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
  }
}
