/*
 * Lets the keyboard's Done action submit the dialog's text the same way as the done button. Only
 * IME_ACTION_DONE is reported as handled, so other editor actions keep their default behaviour.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DoneActionListener implements TextView.OnEditorActionListener {

    final TextInputDialog dialog;

    DoneActionListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dialog.submitText();
            handled = true;
        }
        return handled;
    }

}
