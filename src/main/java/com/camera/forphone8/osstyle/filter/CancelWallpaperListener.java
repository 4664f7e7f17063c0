/*
 * Negative button of ScreenSlideImageActivity's wallpaper dialog: it only dismisses the dialog, so
 * the current wallpaper stays as it was.
 */
package com.camera.forphone8.osstyle.filter;

import android.content.DialogInterface;

class CancelWallpaperListener implements DialogInterface.OnClickListener {
    final ScreenSlideImageActivity activity;

    CancelWallpaperListener(ScreenSlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
