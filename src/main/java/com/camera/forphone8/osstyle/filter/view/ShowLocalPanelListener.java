package com.camera.forphone8.osstyle.filter.view;

import android.view.View;

class ShowLocalPanelListener implements View.OnClickListener {

	final TextInputDialog filter;
	
	ShowLocalPanelListener(TextInputDialog filter )
	{
		super();
		this.filter = filter;
		
	}
	
	@Override
	public void onClick( View v ) {
		// Only one of the two lists is shown at a time, and the keyboard is toggled after the
		// swap.
		filter.fontList.setVisibility( View.VISIBLE );
		filter.colorList.setVisibility( View.GONE );
		filter.keyboardButton.setEnabled(true);
		filter.toggleKeyboard();
	}

}
