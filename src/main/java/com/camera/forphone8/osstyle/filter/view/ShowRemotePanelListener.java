/*
 * Click handler that shows the dialog's color list in place of its font list, enables the keyboard
 * button and toggles the keyboard.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.view.View;

class ShowRemotePanelListener implements View.OnClickListener {

	final TextInputDialog dialog;
	
	ShowRemotePanelListener(TextInputDialog dialog )
	{
		super();
		this.dialog = dialog;
	}
	
	@Override
	public void onClick( View v ) {
		dialog.colorList.setVisibility( View.VISIBLE );
		dialog.fontList.setVisibility( View.GONE );
		dialog.keyboardButton.setEnabled(true);
		dialog.toggleKeyboard();
	}

}
