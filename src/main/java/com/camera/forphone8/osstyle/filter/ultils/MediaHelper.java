/*
 * Every getter and setter opens the preference file by name on each call, so no state is held here
 * and any Context of the app sees the same values. Setters use apply, which updates memory at once
 * and writes to disk in the background. The last image path lives in a second file, "frontflash",
 * apart from the camera settings. scanFile hands a saved path to the media scanner so the gallery
 * can list it.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;

/**
 * The camera settings, kept in the "applecamera" preferences that the activities and the
 * shutter callbacks also read.
 */
public class MediaHelper {

    /**
     * MODE_PRIVATE keeps the file to this app, and the same name always returns the same shared
     * instance.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("applecamera", Context.MODE_PRIVATE);
    }

    // Self-timer seconds: 0, 4 or 6.
    public static int getTimerSeconds(Context context) {
        // With nothing stored, the timer is off (0).
        return prefs(context).getInt("timer_seconds", 0);
    }

    public static void setTimerSeconds(Context context, int seconds) {
        prefs(context).edit().putInt("timer_seconds", seconds).apply();
    }

    public static void setStartupValue(Context context, int value) {
        prefs(context).edit().putInt("startup", value).apply();
    }

    public static boolean isTouchTakePhoto(Context context) {
        // Each of these toggles reads as off until it has been set.
        return prefs(context).getBoolean("touch_take_photo", false);
    }

    public static void setTouchTakePhoto(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("touch_take_photo", enabled).apply();
    }

    public static boolean isSoundEnabled(Context context) {
        return prefs(context).getBoolean("sound_take_camera", false);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("sound_take_camera", enabled).apply();
    }

    public static boolean isLocationEnabled(Context context) {
        return prefs(context).getBoolean("location", false);
    }

    public static void setLocationEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("location", enabled).apply();
    }

    // Index into CameraUtils.resolutionOptions; 4 is the entry marked "(Default)".
    public static int getPhotoSizeIndex(Context context) {
        return prefs(context).getInt("photo_size", 4);
    }

    public static void setPhotoSizeIndex(Context context, int index) {
        prefs(context).edit().putInt("photo_size", index).apply();
    }

    public static void saveSlidePosition(Context context, int position) {
        prefs(context).edit().putInt("slide_position", position).apply();
    }

    // The last saved image: the editor stores it in "frontflash" under "imgGallery".
    public static String getLastImagePath(Context context) {
        // Before any image has been saved this returns the empty string, not null.
        return context.getSharedPreferences("frontflash", Context.MODE_PRIVATE).getString("imgGallery", "");
    }

    public static void setLastImagePath(Context context, String path) {
        context.getSharedPreferences("frontflash", Context.MODE_PRIVATE).edit().putString("imgGallery", path).apply();
    }

    public static void scanFile(Context context, String path) {
        // A null path is ignored. The scan runs in the background and reports to
        // MediaScanCallback, which only logs.
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanCallback());
        }
    }
}
