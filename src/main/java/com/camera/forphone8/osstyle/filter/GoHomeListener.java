/*
 * Dialog button handler in ShowPhotoActivity: it opens MainCameraActivity and finishes
 * ShowPhotoActivity, so the editor is removed from the back stack.
 */
package com.camera.forphone8.osstyle.filter;

import android.content.DialogInterface;
import android.content.Intent;

class GoHomeListener implements DialogInterface.OnClickListener {
    final ShowPhotoActivity activity;

    GoHomeListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, MainCameraActivity.class));
        activity.finish();
    }
}
