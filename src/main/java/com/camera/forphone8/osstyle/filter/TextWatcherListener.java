/*
 * Mirrors what the user types into whichever text view the activity currently marks as selected.
 * Of the three TextWatcher callbacks, only onTextChanged acts.
 */
package com.camera.forphone8.osstyle.filter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Live edit: each change in the input field is copied to currentTextView.
 */
class TextWatcherListener implements TextWatcher {

    final ShowPhotoActivity activity;

    TextWatcherListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the field's whole current text, not just the changed span, so the view always
        // ends up equal to the field.
        activity.currentTextView.setText(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
