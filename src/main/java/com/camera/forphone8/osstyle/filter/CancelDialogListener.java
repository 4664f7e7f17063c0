/*
 * Dialog button handler for ShowPhotoActivity that does nothing but dismiss the dialog it is
 * attached to.
 */
package com.camera.forphone8.osstyle.filter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ShowPhotoActivity activity;

    CancelDialogListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
