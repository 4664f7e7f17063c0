package com.camera.forphone8.osstyle.filter.ultils;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Only onAnimationEnd acts, setting the target view to GONE; the other callbacks do nothing.
 */
final class HideAfterAnimationListener implements Animator.AnimatorListener {
    final View targetView;
    HideAfterAnimationListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        targetView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

}
