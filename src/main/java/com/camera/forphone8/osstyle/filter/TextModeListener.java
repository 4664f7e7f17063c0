/*
 * Touch-down handler for a text label in ShowPhotoActivity. It makes that label currentTextView,
 * the view FontChangeListener restyles, and switches the panels to the text tools. The color row
 * and text-font layout are shown; the shape palette, background, filter list, font list and text
 * editor are hidden; then the text tab is highlighted.
 */
package com.camera.forphone8.osstyle.filter;

import android.view.View;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.touchscreen.TransformTouchListener;

class TextModeListener implements TransformTouchListener.OnDownListener {
    final ShowPhotoActivity activity;
    final TextView label;

    TextModeListener(ShowPhotoActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onDown() {
        activity.includeColorLayout.setVisibility(View.GONE);
        activity.currentTextView = label;

        activity.backBgButton.setVisibility(View.VISIBLE);
        activity.colorLayout.setVisibility(View.VISIBLE);
        activity.bgLayout.setVisibility(View.GONE);
        activity.filterList.setVisibility(View.GONE);
        activity.textFontLayout.setVisibility(View.VISIBLE);
        activity.fontLayout.setVisibility(View.GONE);
        activity.editTextLayout.setVisibility(View.GONE);
        activity.highlightTextTab();
    }
}
