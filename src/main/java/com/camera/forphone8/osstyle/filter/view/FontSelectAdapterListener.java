/*
 * Stores the picked font's file name on the dialog, where submitText later reports it. It also
 * loads that file from the assets fonts folder, so the input field changes typeface at once.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.graphics.Typeface;

import com.camera.forphone8.osstyle.filter.callback.FontListener;

class FontSelectAdapterListener implements FontListener {

    final TextInputDialog dialog;

    FontSelectAdapterListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFontSelected(String font) {

        dialog.currentFont = font;

        Typeface tf = Typeface.createFromAsset(dialog.getContext().getAssets(), "fonts/"
                + dialog.currentFont);
        dialog.inputField.setTypeface(tf);

    }

}
