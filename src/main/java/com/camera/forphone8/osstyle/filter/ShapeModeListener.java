/*
 * Touch-down handler for the shape image in ShowPhotoActivity. It puts the editor into
 * "clickShape" mode, selects the shape and resets both rotation counters to 1. It also shows
 * includeColorLayout and hides colorLayout, the reverse of TextModeListener, then fills
 * colorShapeList with a new StyleAdapter over FilterUtils.getColorPalette() in "type_color" mode.
 */
package com.camera.forphone8.osstyle.filter;

import android.view.View;

import com.camera.forphone8.osstyle.filter.adapter.StyleAdapter;
import com.camera.forphone8.osstyle.filter.touchscreen.TransformTouchListener;
import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;

class ShapeModeListener implements TransformTouchListener.OnDownListener {
    final ShowPhotoActivity activity;

    ShapeModeListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDown() {
        activity.editMode = "clickShape";
        activity.selectedShape = activity.shapeImage;
        activity.rotateRightCount = 1;
        activity.rotateLeftCount = 1;
        activity.includeColorLayout.setVisibility(View.VISIBLE);
        activity.colorLayout.setVisibility(View.GONE);
        activity.colorShapeItems = FilterUtils.getColorPalette();
        activity.colorShapeAdapter = new StyleAdapter(activity.colorShapeItems, activity, "type_color");
        activity.backBgButton.setVisibility(View.VISIBLE);
        activity.colorShapeList.setAdapter(activity.colorShapeAdapter);
    }
}
