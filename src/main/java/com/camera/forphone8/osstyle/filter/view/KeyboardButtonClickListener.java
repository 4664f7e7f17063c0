/*
 * Returns from a panel to typing: it hides the font and colour lists, disables the keyboard button
 * and asks the dialog for the soft keyboard.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.view.View;

class KeyboardButtonClickListener implements View.OnClickListener {

    final TextInputDialog dialog;

    KeyboardButtonClickListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.fontList.setVisibility(View.GONE);
        dialog.colorList.setVisibility(View.GONE);
        dialog.keyboardButton.setEnabled(false);

        dialog.showKeyboard();
    }

}
