/*
 * Click handler for the cancel button of SettingIOSActivity's photo-size dialog; it closes that
 * dialog without changing the stored size.
 */
package com.camera.forphone8.osstyle.filter;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final SettingIOSActivity activity;
    final Dialog dialog;

    DialogCloseListener(SettingIOSActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
