/*
 * Drops a view into place from above its parent while fading it in.
 */
package com.camera.forphone8.osstyle.filter.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.camera.forphone8.osstyle.filter.base.BaseAnimation;

public class SlideInTopAnimation extends BaseAnimation {

  /**
   * Starting at minus the view's bottom puts its bottom edge on the parent's top, so a view with
   * bottom 200 moves from -200 to 0.
   */
  @Override public void animateView(View view) {
    // The reverse of SlideUpAnimation: comes down from above the parent's top while fading in.
    getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
    ObjectAnimator.ofFloat(view, "translationY", -view.getBottom(), 0f));
  }
}
