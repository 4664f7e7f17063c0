/*
 * Zooms a view in by growing both scale axes from 0.65 to 1 while alpha rises from 0 to 1, all
 * played together.
 */
package com.camera.forphone8.osstyle.filter.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.camera.forphone8.osstyle.filter.base.BaseAnimation;

public class ZoomInAnimation extends BaseAnimation {

  @Override public void animateView(View view) {
    getAnimatorSet().playTogether(
    ObjectAnimator.ofFloat(view, "scaleX", 0.65f, 1),
    ObjectAnimator.ofFloat(view, "scaleY", 0.65f, 1),
    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
  }
}
