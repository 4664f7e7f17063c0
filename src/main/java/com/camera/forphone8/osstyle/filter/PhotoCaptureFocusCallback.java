/*
 * Autofocus callback tied to a capture timer: once focus completes, successful or not, it
 * optionally plays the shutter sound and vibrates, then takes the photo.
 */
package com.camera.forphone8.osstyle.filter;

import android.hardware.Camera;
import android.media.MediaPlayer;

import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;

class PhotoCaptureFocusCallback implements Camera.AutoFocusCallback {

    final MainCameraActivity.CaptureTimer timer;

    PhotoCaptureFocusCallback(MainCameraActivity.CaptureTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // play sound enable
        if (timer.mainActivity.preferences.getBoolean("sound_take_camera", false)) {
            // create can return null when the player cannot be set up, hence the check before use.
            MediaPlayer mediaPlayer = MediaPlayer.create(timer.mainActivity, R.raw.screen_sound);
            if (mediaPlayer != null) {
                // Released when the sound ends, so each shot frees its player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mediaPlayer.start(); // no need to call prepare();
            }
            // Vibration runs whenever the sound preference is on, even if no player could be
            // created.
            FilterUtils.vibrateLong(timer.mainActivity);
        }
        // takePhoto is called last and regardless of the focus result or the sound preference.
        timer.mainActivity.takePhoto();
    }
}
