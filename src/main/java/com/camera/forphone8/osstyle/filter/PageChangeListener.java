/*
 * Keeps ScreenSlideImageActivity's position, currentItem and page counter in step with the page
 * the user lands on; e.g. position 2 of 11 items shows "03/11".
 */
package com.camera.forphone8.osstyle.filter;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ScreenSlideImageActivity activity;

    PageChangeListener(ScreenSlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        activity.currentItem = activity.items.get(activity.position);
        activity.numberView.setText(activity.pageFormat.format(activity.position + 1) + "/" + activity.items.size());
    }
}
