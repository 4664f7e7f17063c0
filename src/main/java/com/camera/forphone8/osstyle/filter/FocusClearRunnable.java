/*
 * Runnable that hides the focus indicator on the drawing view, passing an empty rectangle, then
 * invalidates the view so it redraws.
 */
package com.camera.forphone8.osstyle.filter;

import android.graphics.Rect;

class FocusClearRunnable implements Runnable {

    final MainCameraActivity activity;

    FocusClearRunnable(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.drawingView.showFocusArea(false, new Rect(0, 0, 0, 0));
        activity.drawingView.invalidate();
    }
}
