package com.camera.forphone8.osstyle.filter.view;

import android.view.View;

class ShowRemotePanelListener implements View.OnClickListener {

	final TextInputDialog filter;
	
	ShowRemotePanelListener(TextInputDialog filter )
	{
		super();
		this.filter = filter;
	}
	
	@Override
	public void onClick( View v ) {
		// This mirrors the font panel: the color list is shown, the font list hidden, and the
		// keyboard toggled.
		filter.colorList.setVisibility( View.VISIBLE );
		filter.fontList.setVisibility( View.GONE );
		filter.keyboardButton.setEnabled(true);
		filter.toggleKeyboard();
	}

}
