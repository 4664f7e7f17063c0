package com.camera.forphone8.osstyle.filter;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Only onAnimationEnd acts, making the timer image visible. The other three are empty.
 */
class AnimatorShowListener implements Animator.AnimatorListener {

    final MainCameraActivity activity;

    AnimatorShowListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        //show timer
        activity.timerImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
