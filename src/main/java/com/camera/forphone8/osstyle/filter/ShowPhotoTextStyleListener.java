/*
 * Receives the text input dialog's result and applies the new text, font name and colour to the
 * view it was opened for.
 */
package com.camera.forphone8.osstyle.filter;

import android.view.View;

import com.camera.forphone8.osstyle.filter.view.EditableTextView;
import com.camera.forphone8.osstyle.filter.view.TextInputDialog;

class ShowPhotoTextStyleListener implements TextInputDialog.OnTextInputListener {

    final ShowPhotoActivity activity;

    ShowPhotoTextStyleListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSubmitted(View view, String text, String fontName, int textColor) {
        // The view handed back must be an EditableTextView, or the cast throws ClassCastException.
        final EditableTextView textView = (EditableTextView) view;
        textView.updateText(text, fontName, textColor);
    }
}
