/*
 * Static helpers that slide a view in from, or out to, either side over 250 ms, and scale a view
 * up from nothing over 500 ms. Slide-ins make the view visible first and skip a view that is
 * already visible. Slide-outs skip a view that is not visible and leave hiding to their listeners
 * at the end. Each slide has its own listener class, while scaling uses a shared AnimatorSet that
 * cancelAnimation can stop.
 */
package com.huawei.airpresence.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import com.huawei.airpresenceservice.log.UiLog;

import java.util.ArrayList;

/**
 * Slide and scale helpers. Translations are relative to the view's own size, so 1.0 is one full
 * width.
 */
public final class SlideAnimationUtil
{
  /**
   * Cleared and refilled on each scaleIn call, so it holds only the latest call's two animators.
   */
  private static ArrayList scaleAnimators = new ArrayList(0);
  private static boolean animating = false;
  /**
   * The last set built by scaleIn; it is replaced on each call, so cancelAnimation stops only the
   * most recent scale.
   */
  private static AnimatorSet animatorSet;

  public static void cancelAnimation()
  {
    if (animatorSet != null)
      animatorSet.cancel();
  }

  public static void slideInFromRight(View slidingView)
  {
    // A visible view counts as already shown, so no animation starts.
    if ((slidingView == null) || (slidingView.getVisibility() == View.VISIBLE)) {
      UiLog.verbose("slidingView is " + slidingView);
      return;
    }

    slidingView.setVisibility(View.VISIBLE);
    // Starts one view width to the right (1.0) and ends at its own place (0.0); Y does not move.
    Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
      Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);

    anim.setDuration(250L);
    anim.setAnimationListener(new SlideInFromRightListener(slidingView, anim));
    slidingView.startAnimation(anim);
  }

  public static void slideInFromLeft(View slidingView)
  {
    if ((slidingView == null) || (slidingView.getVisibility() == View.VISIBLE)) {
      UiLog.verbose("slidingView is " + slidingView);
      return;
    }

    slidingView.setVisibility(View.VISIBLE);
    // At -1.0 the view starts one full width to the left.
    Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
      Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);

    anim.setDuration(250L);
    anim.setAnimationListener(new SlideInFromLeftListener(slidingView, anim));
    slidingView.startAnimation(anim);
  }

  public static void slideOutToLeft(View slidingView)
  {
    UiLog.warn("in slideOutToRight");
    // Also skips GONE and INVISIBLE views, because only a visible view can slide out.
    if ((slidingView == null) || (slidingView.getVisibility() != View.VISIBLE)) {
      UiLog.warn("do nothing");
      return;
    }

    // Moves from its place to one width left. The view stays VISIBLE until SlideOutToLeftListener
    // hides it at the end.
    Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F,
      Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);

    anim.setDuration(250L);
    anim.setAnimationListener(new SlideOutToLeftListener(slidingView, anim));

    slidingView.startAnimation(anim);
  }

  public static void slideOutToRight(View slidingView)
  {
    UiLog.warn("in slideOutToRight");
    if ((slidingView == null) || (slidingView.getVisibility() != View.VISIBLE)) {
      UiLog.warn("do nothing");
      return;
    }

    // Mirror of slideOutToLeft: the view ends one width to the right (1.0).
    Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F,
      Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);

    anim.setDuration(250L);
    anim.setAnimationListener(new SlideOutToRightListener(slidingView, anim));

    slidingView.startAnimation(anim);
  }

  public static void scaleIn(View view)
  {
    animatorSet = new AnimatorSet();
    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    // Only this view's animators go in the new set.
    scaleAnimators.clear();

    // Both axes run from 0 to full size together in one set, so the view grows from its pivot
    // point.
    ObjectAnimator xAnim = ObjectAnimator.ofFloat(view, "ScaleX", new float[] {
      0.0F, 1.0F });
    xAnim.setDuration(500L);
    scaleAnimators.add(xAnim);

    ObjectAnimator yAnim = ObjectAnimator.ofFloat(view, "ScaleY", new float[] {
      0.0F, 1.0F });
    yAnim.setDuration(500L);
    scaleAnimators.add(yAnim);

    animatorSet.playTogether(scaleAnimators);
    // Set here because the animators change only scale, not visibility.
    view.setVisibility(View.VISIBLE);
    animatorSet.addListener(new ScaleInListener(view));
    animatorSet.start();
  }
}
