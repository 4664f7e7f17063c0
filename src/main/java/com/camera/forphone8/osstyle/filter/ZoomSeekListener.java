/*
 * Discrete seek bar listener that sets the camera zoom to the bar value on each change.
 */
package com.camera.forphone8.osstyle.filter;

import android.hardware.Camera;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class ZoomSeekListener implements DiscreteSeekBar.OnProgressChangeListener {

    final MainCameraActivity activity;

    ZoomSeekListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    // Applies the chosen zoom level to whichever camera is open
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // The holder's camera is used when open; the activity's camera only when the holder has
        // none.
        if (activity.cameraHolder.camera != null) {
            // Zoom is set only where supported, and the value goes straight to setZoom, so the
            // bar's range must stay between 0 and the camera's maximum zoom.
            if (activity.cameraHolder.camera.getParameters().isZoomSupported()) {
                // Parameters are read, changed and written back as a whole, because a camera
                // applies new settings only through setParameters.
                Camera.Parameters params = activity.cameraHolder.camera.getParameters();
                params.setZoom(value);
                activity.cameraHolder.camera.setParameters(params);
            }
        } else if (activity.camera != null && activity.camera.getParameters().isZoomSupported()) {
            Camera.Parameters params = activity.camera.getParameters();
            params.setZoom(value);
            activity.camera.setParameters(params);
        }
    }
}
