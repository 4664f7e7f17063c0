/*
 * Click handler that shows the dialog's font list in place of its color list, enables the keyboard
 * button and toggles the keyboard.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.view.View;

class ShowLocalPanelListener implements View.OnClickListener {

	final TextInputDialog dialog;
	
	ShowLocalPanelListener(TextInputDialog dialog )
	{
		super();
		this.dialog = dialog;
		
	}
	
	@Override
	public void onClick( View v ) {
		dialog.fontList.setVisibility( View.VISIBLE );
		dialog.colorList.setVisibility( View.GONE );
		dialog.keyboardButton.setEnabled(true);
		dialog.toggleKeyboard();
	}

}
