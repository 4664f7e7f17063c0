/*
 * Implements TextWatcher as three empty callbacks holding the owning TextInputDialog; adding it to
 * the input field leaves typing unaffected.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the dialog's input field. The typed text is read only on submit, so nothing is done
 * while typing.
 */
class InputTextWatcher implements TextWatcher {

    final TextInputDialog dialog;

    InputTextWatcher(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Called before each change, then onTextChanged and afterTextChanged follow; none of them
     * acts.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
