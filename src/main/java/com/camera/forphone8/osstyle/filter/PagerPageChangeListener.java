package com.camera.forphone8.osstyle.filter;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.f {

    final MainCameraActivity activity;

    PagerPageChangeListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    // Shows the emoji set of the selected page
    @Override
    public void b(int index) {
        // Pages 0 to 5 map to the people, pack, nature, body, couple and animal sets. Any other
        // index leaves the adapter's items unchanged.
        if (index == 0) {
            activity.emojiAdapter.setItems(activity.peopleEmojis);
        } else if (index == 1) {
            activity.emojiAdapter.setItems(activity.packEmojis);
        } else if (index == 2) {
            activity.emojiAdapter.setItems(activity.natureEmojis);
        } else if (index == 3) {
            activity.emojiAdapter.setItems(activity.bodyEmojis);
        } else if (index == 4) {
            activity.emojiAdapter.setItems(activity.coupleEmojis);
        } else if (index == 5) {
            activity.emojiAdapter.setItems(activity.animalEmojis);
        }
    }
}
