/*
 * Listener on the emoji category pager; only page selection does anything, swapping the emoji
 * adapter's data to the list for that page.
 */
package com.camera.forphone8.osstyle.filter;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainCameraActivity activity;

    PagerPageChangeListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // Shows the emoji set of the selected page
    @Override
    public void onPageSelected(int index) {
        // Pages 0 to 5 map to the people, pack, nature, body, couple and animal lists in that
        // order; any other index leaves the adapter showing its previous list.
        if (index == 0) {
            activity.emojiAdapter.updateEmojis(activity.peopleEmojis);
        } else if (index == 1) {
            activity.emojiAdapter.updateEmojis(activity.packEmojis);
        } else if (index == 2) {
            activity.emojiAdapter.updateEmojis(activity.natureEmojis);
        } else if (index == 3) {
            activity.emojiAdapter.updateEmojis(activity.bodyEmojis);
        } else if (index == 4) {
            activity.emojiAdapter.updateEmojis(activity.coupleEmojis);
        } else if (index == 5) {
            activity.emojiAdapter.updateEmojis(activity.animalEmojis);
        }
    }
}
