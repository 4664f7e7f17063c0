/*
 * Runnable form of the centring scroll, so it can be queued on the indicator's view.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.view.View;

/**
 * Scrolls the strip so the tab sits in the middle, then clears the indicator's pending runnable.
 */
class ScrollToChildRunnable implements Runnable {

    final IconPageIndicator indicator;
    final View tab;

    ScrollToChildRunnable(IconPageIndicator indicator, View tab) {
        this.indicator = indicator;
        this.tab = tab;
    }

    @Override
    public void run() {
        // Example: a 1000-pixel strip and a 200-pixel tab at left 1200 scroll to 1200 - 400 = 800,
        // which leaves the tab from 400 to 600 on screen.
        indicator.smoothScrollTo(tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2, 0);
        indicator.scrollRunnable = null;
    }
}
