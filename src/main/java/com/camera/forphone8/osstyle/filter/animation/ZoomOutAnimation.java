/*
 * Zooms a view out to nothing, with alpha and both scales animated together through three keyframe
 * values each.
 */
package com.camera.forphone8.osstyle.filter.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.camera.forphone8.osstyle.filter.base.BaseAnimation;

public class ZoomOutAnimation extends BaseAnimation {

  @Override protected void animateView(View target) {
    // With three values the middle one is reached halfway through. The view is therefore already
    // fully transparent at scale 0.3, then shrinks to 0 unseen.
    getAnimatorSet().playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 1f, 0f, 0f),
            ObjectAnimator.ofFloat(target, "scaleX", 1, 0.3f, 0),
            ObjectAnimator.ofFloat(target, "scaleY", 1, 0.3f, 0));
  }
}
