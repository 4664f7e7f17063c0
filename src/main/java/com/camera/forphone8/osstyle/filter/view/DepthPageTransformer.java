/*
 * ViewPager calls transformPage for each visible page with its offset from the current page: 0 is
 * centred, -1 is a full page to the left, 1 is a full page to the right.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A page leaving to the left slides away as usual; the page under it fades in and grows from 75%.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // Pages more than one page width away are hidden.
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // Cancels the pager's own slide so the page stays put behind the one leaving.
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            // Example: at position 0.5 the page is half transparent and scaled to 0.75 + 0.25 ×
            // 0.5 = 0.875.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
