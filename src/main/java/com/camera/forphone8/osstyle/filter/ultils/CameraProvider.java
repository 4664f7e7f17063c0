/*
 * Wraps the static android.hardware.Camera calls. getCameraDisplayOrientation turns the display
 * rotation into degrees and combines it with the sensor orientation, which getCameraInfo copies
 * into a CameraInfoResult.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Opens cameras by index and works out the preview rotation for the current display.
 */
public class CameraProvider {

    public CameraProvider(Context context) {
    }

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    public Camera openCamera(int id) {
        // Camera.open throws a RuntimeException when the camera is busy or unavailable, and the
        // caller is responsible for releasing the camera it returns.
        return Camera.open(id);
    }

    /**
     * The front camera is not mirror-corrected here, because GPUImage flips it itself.
     */
    public int getCameraDisplayOrientation(Activity activity, int cameraId) {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        CameraInfoResult info = new CameraInfoResult();
        getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera adds the rotation: sensor 270 at display 90 gives (270 + 90) % 360 =
            // 0.
            return (info.orientation + degrees) % 360;
        }
        // A back camera subtracts the rotation, and the +360 keeps the value non-negative: sensor
        // 90 at display 270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    public void getCameraInfo(int cameraId, CameraInfoResult result) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        result.facing = info.facing;
        result.orientation = info.orientation;
    }

    public static class CameraInfoResult {
        public int facing;
        public int orientation;
    }
}
