package com.camera.forphone8.osstyle.filter;

import android.graphics.Typeface;

import com.camera.forphone8.osstyle.filter.callback.FontListener;

/**
 * The chosen name is used as an asset file under fonts/. It is kept in fontName and applied to
 * currentTextView.
 */
class FontChangeListener implements FontListener {
    final ShowPhotoActivity activity;

    FontChangeListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(String fontName) {
        activity.fontName = fontName;
        Typeface typeface = Typeface.createFromAsset(
                activity.getAssets(), "fonts/" + activity.fontName);
        // Only the label most recently touched, as set by TextModeListener, changes font.
        activity.currentTextView.setTypeface(typeface);
    }
}
