/*
 * An autofocus callback built around a SquareCameraPreview that acts only on the camera it is
 * given.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.hardware.Camera;

/**
 * Like the activity's FocusCancelCallback: a successful focus is cancelled so the next one can run.
 */
class FocusCallback implements Camera.AutoFocusCallback {

    final SquareCameraPreview preview;

    FocusCallback(SquareCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // A failed focus is left as it is.
        if (success) {
            camera.cancelAutoFocus();
        }
    }
}
