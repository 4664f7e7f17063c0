/*
 * Slides a view upward while fading it out, with both animators played together in the animator
 * set from BaseAnimation.
 */
package com.camera.forphone8.osstyle.filter.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.camera.forphone8.osstyle.filter.base.BaseAnimation;

public class SlideUpAnimation extends BaseAnimation {

  @Override
  public void animateView(View view){
    // A translationY of minus getBottom lifts the view's bottom edge to its parent's top. For
    // example, bottom 400 moves it by -400.
    getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
    ,ObjectAnimator.ofFloat(view, "translationY", 0f, -view.getBottom()));
  }
}
