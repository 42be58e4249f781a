/*
 * Listener for a slide-out to the left. When the animation ends, it hides the view as GONE,
 * scrolls the content to x 0 and y equal to its top, cancels the animation and detaches it. Start
 * and repeat do nothing.
 */
package com.huawei.airpresence.util;

import android.view.View;
import android.view.animation.Animation;

final class SlideOutToLeftListener
  implements Animation.AnimationListener
{
  final View view;
  final Animation animation;

  SlideOutToLeftListener(View view, Animation animation)
  {
    this.view = view;
    this.animation = animation;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    // Hiding happens only here, so the view stays drawn for the whole slide.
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
