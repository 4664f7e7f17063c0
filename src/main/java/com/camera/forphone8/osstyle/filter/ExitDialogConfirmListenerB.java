package com.camera.forphone8.osstyle.filter;

import android.content.DialogInterface;

import com.camera.forphone8.osstyle.filter.ultils.CameraUtils;

class ExitDialogConfirmListenerB implements DialogInterface.OnClickListener {

    final MainCameraActivity activity;

    ExitDialogConfirmListenerB(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // activity.camera is checked first. For the holder's camera, the preview callback is
        // cleared before release and the field is nulled so no later code uses a released camera.
        if (activity.camera != null) {
            activity.isRecordingVideo = false;
            // The recorder holds the camera; it lets go first.
            activity.releaseMediaRecorder();
            activity.releaseCamera();

        } else if (activity.cameraHolder.camera != null) {
            activity.cameraHolder.camera.setPreviewCallback(null);
            activity.cameraHolder.camera.release();
            activity.cameraHolder.camera = null;
        }

        // The rate dialog is shown once, after the release step.
        CameraUtils.showRateDialog(activity);
    }
}
