/*
 * Fades a view out by adding a single alpha animator, from 1 to 0, to the animator set that
 * BaseAnimation supplies.
 */
package com.camera.forphone8.osstyle.filter.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.camera.forphone8.osstyle.filter.base.BaseAnimation;

public class FadeOutAnimation extends BaseAnimation {

  @Override public void animateView(View view) {
    getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
  }
}
