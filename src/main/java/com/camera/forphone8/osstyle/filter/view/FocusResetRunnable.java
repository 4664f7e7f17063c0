/*
 * Holds the preview whose drawing view it resets when run.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.graphics.Rect;

/**
 * Clears the preview's focus ring.
 */
class FocusResetRunnable implements Runnable {

    final SquareCameraPreview preview;

    FocusResetRunnable(SquareCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        // Passes false and an empty rectangle, then invalidates so the view redraws without the
        // ring.
        preview.drawingView.showFocusArea(false, new Rect());
        preview.drawingView.invalidate();
    }
}
