/*
 * Runnable whose run calls the activity's focusAtCenter, so posting it schedules a centred focus.
 */
package com.camera.forphone8.osstyle.filter;

class ResumeCameraRunnable implements Runnable {

    final MainCameraActivity activity;

    ResumeCameraRunnable(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.focusAtCenter();
    }
}
