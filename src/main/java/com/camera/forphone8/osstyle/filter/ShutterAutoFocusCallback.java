/*
 * Autofocus callback for the shutter: whatever the focus result, it takes the photo first and
 * then, if the sound preference is on, plays the shutter sound.
 */
package com.camera.forphone8.osstyle.filter;

import android.hardware.Camera;
import android.media.MediaPlayer;

class ShutterAutoFocusCallback implements Camera.AutoFocusCallback {

    final MainCameraActivity activity;

    ShutterAutoFocusCallback(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Unlike the timer callback, the photo is taken before any sound, and there is no
        // vibration.
        activity.takePhoto();

        // play sound enable
        if (activity.preferences.getBoolean("sound_take_camera", false)) {
            // create can return null when the player cannot be set up; the sound is then skipped.
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, R.raw.screen_sound);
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
        }
    }
}
