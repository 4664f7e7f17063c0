/*
 * Runnable whose run highlights filter category index 1 in the main camera activity whenever a
 * handler executes it.
 */
package com.camera.forphone8.osstyle.filter;

class DelayedTabSwitchRunnable implements Runnable {

    final MainCameraActivity activity;

    DelayedTabSwitchRunnable(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.highlightCategory(1);
    }
}
