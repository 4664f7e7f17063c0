/*
 * Animation listener that acts only when the animation ends, taking the bottom cover out of the
 * layout.
 */
package com.camera.forphone8.osstyle.filter;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Only onAnimationEnd acts, hiding the bottom cover. The other three are empty.
 */
class MainCameraHideAnimListener implements Animator.AnimatorListener {

    final MainCameraActivity activity;

    MainCameraHideAnimListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // GONE rather than INVISIBLE, so once the animation finishes the cover no longer takes up
        // layout space or draws over the content beneath it.
        activity.coverBottom.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
