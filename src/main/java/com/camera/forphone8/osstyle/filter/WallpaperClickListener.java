package com.camera.forphone8.osstyle.filter;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;

/**
 * Positive button of the wallpaper dialog. It sets the current item's file as the system
 * wallpaper.
 */
class WallpaperClickListener implements DialogInterface.OnClickListener {
    final ScreenSlideImageActivity activity;

    WallpaperClickListener(ScreenSlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog,
                        int which) {
        // Decodes the whole file in memory. BitmapFactory returns null when the file cannot be
        // decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(activity.currentItem.getPath());
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // Only IOException is caught, and the result is shown as a toast. A file that does not
        // decode, such as a video, fails the same way.
        try {
            if (bitmap == null) {
                throw new IOException("not an image: " + activity.currentItem.getPath());
            }
            manager.setBitmap(bitmap);
            Toast.makeText(
                    activity,
                    "Wallpaper Set Successfully!!",
                    Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Setting WallPaper Failed!!",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
