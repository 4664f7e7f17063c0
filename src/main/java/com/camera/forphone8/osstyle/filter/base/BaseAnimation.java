/*
 * Owns one AnimatorSet and the settings for it. animate resets the view, lets the subclass add its
 * animators, then applies the settings and starts the set, in that order.
 */
package com.camera.forphone8.osstyle.filter.base;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * One view animation: a subclass fills the set in animateView, and animate plays it on a view
 * reset to its plain state, so a view hidden by an earlier animation can be animated again.
 * Duration and interpolator are kept until then, as the set hands them only to animators it holds.
 */
public abstract class BaseAnimation {

    private final AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Used when setDuration is never called: 1000 ms.
     */
    private long duration = 1000;
    private Interpolator interpolator;

    protected abstract void animateView(View view);

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public void animate(View view) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setRotation(0f);
        // Subclasses read layout values such as getTop, getBottom and the parent's height here, so
        // the view needs to be laid out before animate runs.
        animateView(view);
        animatorSet.setDuration(duration);
        // With no interpolator set, the animator set keeps its own default.
        if (interpolator != null) animatorSet.setInterpolator(interpolator);
        animatorSet.start();
    }

    public BaseAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimation setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public BaseAnimation addListener(Animator.AnimatorListener listener) {
        animatorSet.addListener(listener);
        return this;
    }
}
