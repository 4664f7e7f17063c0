/*
 * Self-rescheduling tick that recomputes the elapsed recording time from the stored start time and
 * shows it, about every 100 ms.
 */
package com.camera.forphone8.osstyle.filter;

class RecordTimerRunnable implements Runnable {

    final MainCameraActivity activity;

    RecordTimerRunnable(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recordElapsed = System.currentTimeMillis() - activity.recordStartTime;
        activity.updateRecordTime(activity.recordElapsed);
        // Reposts itself on each run, so it keeps ticking until removed from the handler.
        activity.handler.postDelayed(this, 100);
    }
}
