/*
 * A no-op animator listener: all four callbacks are empty, so showWithAnimation leaves the view in
 * whatever state its animation ends in.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import com.nineoldandroids.animation.Animator;

final class EmptyAnimationListener implements Animator.AnimatorListener {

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
