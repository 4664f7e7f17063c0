package com.camera.forphone8.osstyle.filter.ultils;

import android.view.View;

import com.c.a.a_2;

/**
 * Only callback b acts, setting the target view to GONE; the other callbacks do nothing.
 */
final class HideAfterAnimationListener implements a_2.a_3 {
    final View targetView;
    HideAfterAnimationListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void a(a_2 animator) {
    }

    @Override
    public void b(a_2 animator) {
        targetView.setVisibility(View.GONE);
    }

    @Override
    public void c(a_2 animator) {
    }

    @Override
    public void d(a_2 animator) {
    }

}
