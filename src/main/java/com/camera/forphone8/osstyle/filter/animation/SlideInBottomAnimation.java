/*
 * Brings a view up from below its parent into its laid-out place while fading it in.
 */
package com.camera.forphone8.osstyle.filter.animation;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ObjectAnimator;
import com.camera.forphone8.osstyle.filter.base.BaseAnimation;

public class SlideInBottomAnimation extends BaseAnimation {

  @Override public void animateView(View view) {
    // The reverse of SlideOutAnimation: comes up from the parent's bottom while fading in.
    int dis = ((ViewGroup)view.getParent()).getHeight() - view.getTop();
    // The start offset is the parent's height minus the view's top: a parent of 1000 px and a top
    // of 300 give translationY 700 down to 0.
    getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
    ObjectAnimator.ofFloat(view, "translationY", dis, 0f));
  }
}
