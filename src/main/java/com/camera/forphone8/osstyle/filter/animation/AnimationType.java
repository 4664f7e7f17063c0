/*
 * Ties each animation name to the BaseAnimation subclass that plays it. getAnimation builds one of
 * those by reflection for AnimatorBuilder.
 */
package com.camera.forphone8.osstyle.filter.animation;

import com.camera.forphone8.osstyle.filter.base.BaseAnimation;

/**
 * Callers pick a constant by its index in values(), so the order must stay as it is.
 */
public enum AnimationType {
    SLIDE_UP(SlideUpAnimation.class),
    SLIDE_IN_TOP(SlideInTopAnimation.class),
    SLIDE_OUT(SlideOutAnimation.class),
    ZOOM_IN(ZoomInAnimation.class),
    SLIDE_IN_BOTTOM(SlideInBottomAnimation.class),
    FADE_OUT(FadeOutAnimation.class),
    ZOOM_OUT(ZoomOutAnimation.class);

    private final Class<? extends BaseAnimation> animationClass;

    AnimationType(Class<? extends BaseAnimation> animationClass) {
        this.animationClass = animationClass;
    }

    /**
     * A new animation each time, since an animator set is bound to the view it last played on.
     */
    public BaseAnimation getAnimation() {
        try {
            // newInstance needs an accessible no-argument constructor in every listed class. Any
            // failure, including one thrown by that constructor, surfaces as an
            // IllegalStateException naming the class.
            return animationClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + animationClass.getSimpleName(), e);
        }
    }
}
