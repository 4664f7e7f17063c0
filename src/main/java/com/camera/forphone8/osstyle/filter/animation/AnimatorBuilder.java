/*
 * Holds one BaseAnimation made from an AnimationType and forwards each setting to it, so nothing
 * runs until playOn calls animate.
 */
package com.camera.forphone8.osstyle.filter.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.camera.forphone8.osstyle.filter.base.BaseAnimation;
import com.nineoldandroids.animation.Animator;

/**
 * Fluent set-up of one animation: with(type), then duration, interpolator and listener, then
 * playOn(view) starts it.
 */
public class AnimatorBuilder {

    private final BaseAnimation animation;

    private AnimatorBuilder(AnimationType type) {
        animation = type.getAnimation();
    }

    public static AnimatorBuilder with(AnimationType type) {
        return new AnimatorBuilder(type);
    }

    /**
     * Values are only stored here. BaseAnimation applies duration and interpolator inside animate,
     * after the subclass has added its animators.
     */
    public AnimatorBuilder duration(long duration) {
        animation.setDuration(duration);
        return this;
    }

    public AnimatorBuilder interpolate(Interpolator interpolator) {
        animation.setInterpolator(interpolator);
        return this;
    }

    /**
     * Listeners accumulate on the animator set, and each call adds one more.
     */
    public AnimatorBuilder withListener(Animator.AnimatorListener listener) {
        animation.addListener(listener);
        return this;
    }

    public void playOn(View view) {
        animation.animate(view);
    }
}
