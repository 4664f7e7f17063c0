/*
 * Negative button of ScreenSlideImageActivity's delete dialog: it only dismisses the dialog, so
 * the file and gallery stay unchanged.
 */
package com.camera.forphone8.osstyle.filter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final ScreenSlideImageActivity activity;

    CancelDeleteListener(ScreenSlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
