/*
 * Handles taps in the dialog's color list. The tapped row's StyleItem names a color resource,
 * which tints the input text and is saved in textColor.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.view.View;
import com.camera.forphone8.osstyle.filter.model.StyleItem;

class ColorItemClickListener implements it.sephiroth.android.library.widget.AdapterView.OnItemClickListener {

	final TextInputDialog dialog;
	
	ColorItemClickListener(TextInputDialog dialog )
	{
		super();
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick( it.sephiroth.android.library.widget.AdapterView<?> parent,
			View view, int position, long id )
	{
		
		// Every adapter position must hold a StyleItem, or this cast throws.
		StyleItem item = (StyleItem) parent.getItemAtPosition( position );
		
		// apply the picked color to the input text and remember it
		dialog.inputField.setTextColor( dialog.context.getResources().getColor( item.getHeight() ) );
		// getHeight is passed as a color resource id, so getColor throws if it names no color
		// resource.
		dialog.textColor=dialog.context.getResources().getColor( item.getHeight() );
	}

}
