package com.camera.forphone8.osstyle.filter.animation;

import android.view.View;

import com.c.a.m;
import com.camera.forphone8.osstyle.filter.base.BaseAnimation;

public class ZoomOutAnimation extends BaseAnimation {

  @Override protected void animateView(View target) {
    // Three values each. Alpha is already 0 at the second while scale is at 0.3, and scale ends at
    // 0.
    getAnimatorSet().a(
            m.a(target, "alpha", 1f, 0f, 0f),
            m.a(target, "scaleX", 1, 0.3f, 0),
            m.a(target, "scaleY", 1, 0.3f, 0));
  }
}
