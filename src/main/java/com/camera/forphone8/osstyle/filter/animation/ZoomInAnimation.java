package com.camera.forphone8.osstyle.filter.animation;

import android.view.View;

import com.c.a.m;
import com.camera.forphone8.osstyle.filter.base.BaseAnimation;

public class ZoomInAnimation extends BaseAnimation {

  @Override public void animateView(View view) {
    // Grows from 65% to full size while fading in from transparent.
    getAnimatorSet().a(
    m.a(view, "scaleX", 0.65f, 1),
    m.a(view, "scaleY", 0.65f, 1),
    m.a(view, "alpha", 0f, 1f));
  }
}
