/*
 * Handles Yes in the rate dialog: it stores check = 1 with a synchronous commit, then opens the
 * store listing. From then on showRateDialog skips the dialog and goes straight to the home
 * screen.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RateDialogListener implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor editor;
    final Context context;
    RateDialogListener(SharedPreferences.Editor editor, Context context) {
        this.editor = editor;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        editor.putInt("check", 1);
        editor.commit();
        CameraUtils.openPlayStoreListing(context);
    }
}
