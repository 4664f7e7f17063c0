/*
 * Slides a view down out of its parent while it fades from fully opaque to transparent, with both
 * animators played together.
 */
package com.camera.forphone8.osstyle.filter.animation;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ObjectAnimator;
import com.camera.forphone8.osstyle.filter.base.BaseAnimation;

public class SlideOutAnimation extends BaseAnimation {

  @Override public void animateView(View view) {

    // The distance runs from the view's top to its parent's bottom edge, so the view's top ends at
    // that edge. For example, parent height 800 and top 300 give 500. The parent must be a
    // ViewGroup for the cast.
    int dis = ((ViewGroup)view.getParent()).getHeight() - view.getTop();

    getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
    ObjectAnimator.ofFloat(view, "translationY", 0f, dis));
  }
}
