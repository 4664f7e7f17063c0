/*
 * Animation listener that acts only when the animation ends, taking the top cover out of the
 * layout.
 */
package com.camera.forphone8.osstyle.filter;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Only onAnimationEnd acts, hiding the top cover. The other three are empty.
 */
class MainCameraShowHideAnimListener implements Animator.AnimatorListener {

    final MainCameraActivity activity;

    MainCameraShowHideAnimListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // GONE rather than INVISIBLE, so the top cover stops occupying space and drawing once the
        // animation is over.
        activity.coverTop.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
