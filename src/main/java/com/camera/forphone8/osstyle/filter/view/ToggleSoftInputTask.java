/*
 * Runnable that flips the soft keyboard's visibility through the input method service found via
 * the input field's context.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ToggleSoftInputTask implements Runnable{

	final TextInputDialog dialog;
	
	ToggleSoftInputTask(TextInputDialog dialog )
	{
		super();
		this.dialog = dialog;
	}
	
	@Override
	public void run()
	{
		InputMethodManager imManager = (InputMethodManager) dialog.inputField.getContext().getSystemService(
				 Context.INPUT_METHOD_SERVICE);
				// Show flag 0 shows without forcing, and HIDE_NOT_ALWAYS keeps a keyboard the user
				// opened explicitly from being hidden.
				imManager.toggleSoftInput(0,
				    InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
}
