/*
 * Animation listener whose four callbacks are all empty, so an animator using it starts, repeats,
 * cancels and ends with no extra effect on the activity it holds.
 */
package com.camera.forphone8.osstyle.filter;

import com.nineoldandroids.animation.Animator;

class MainCameraNoopAnimListener implements Animator.AnimatorListener {

    final MainCameraActivity activity;

    MainCameraNoopAnimListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
