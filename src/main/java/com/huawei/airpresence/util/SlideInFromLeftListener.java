/*
 * Listener for a slide-in from the left. It raises the view above its siblings at start. At the
 * end it cancels the animation, sets the view's scroll to x 0 and y equal to its top offset, and
 * clears the animation. The view stays VISIBLE.
 */
package com.huawei.airpresence.util;

import android.view.View;
import android.view.animation.Animation;

final class SlideInFromLeftListener
  implements Animation.AnimationListener
{
  final View view;
  final Animation animation;

  SlideInFromLeftListener(View view, Animation animation)
  {
    this.view = view;
    this.animation = animation;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // The scroll is reset only after the slide has finished, so the content does not jump while
    // the view moves.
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
