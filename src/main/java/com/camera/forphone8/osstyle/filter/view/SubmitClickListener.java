/*
 * Done-button handler; it submits by the same path as the keyboard's Done action.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final TextInputDialog dialog;

    SubmitClickListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submitText();
    }

}
