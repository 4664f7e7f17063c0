/*
 * Dialog button handler that dismisses the clicked dialog whatever button index arrives, keeping a
 * reference to the activity.
 */
package com.camera.forphone8.osstyle.filter;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MainCameraActivity activity;

    DialogDismissListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
