/*
 * Autofocus result handler that, on success, cancels autofocus on the holder's camera if it is
 * open, else on the activity's own camera.
 */
package com.camera.forphone8.osstyle.filter;

import android.hardware.Camera;

class FocusCancelCallback implements Camera.AutoFocusCallback {

    final MainCameraActivity activity;

    FocusCancelCallback(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // On failure neither camera is touched; the fields, not the camera argument, decide which
        // one is cancelled.
        if (success && activity.cameraHolder.camera != null) {
            activity.cameraHolder.camera.cancelAutoFocus();
        } else if (success && activity.camera != null) {
            activity.camera.cancelAutoFocus();
        }
    }
}
