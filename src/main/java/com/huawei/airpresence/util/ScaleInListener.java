/*
 * Animator listener that raises a scaling view above its siblings when it starts and clears any
 * view animation when it ends or is cancelled.
 */
package com.huawei.airpresence.util;

import android.animation.Animator;
import android.view.View;

final class ScaleInListener
  implements Animator.AnimatorListener
{
  final View view;

  ScaleInListener(View view)
  {
    this.view = view;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    // Cancel and end behave the same, so a stopped scale leaves no view animation attached.
    this.view.clearAnimation();
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    this.view.clearAnimation();
  }

  @Override
  public final void onAnimationRepeat(Animator animator)
  {
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    this.view.bringToFront();
  }
}
