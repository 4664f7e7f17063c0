/*
 * Touch-down handler for a placed image on the photo canvas: it makes that image the selected
 * shape and shows the colour palette list for tinting it.
 */
package com.camera.forphone8.osstyle.filter;

import android.view.View;
import android.widget.ImageView;

import com.camera.forphone8.osstyle.filter.adapter.StyleAdapter;
import com.camera.forphone8.osstyle.filter.touchscreen.TransformTouchListener;
import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;

class StickerSelectListener implements TransformTouchListener.OnDownListener {

    final ShowPhotoActivity activity;
    final ImageView view;

    StickerSelectListener(ShowPhotoActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDown() {
        // The edit mode becomes clickSticker, which none of the shape, background, sticker or
        // setColorText checks in the item click handler match.
        activity.editMode = "clickSticker";
        activity.selectedShape = view;
        // Both rotation counters restart at 1 for the newly selected image.
        activity.rotateRightCount = 1;
        activity.rotateLeftCount = 1;
        // The include holding the colour controls is shown and colorLayout hidden; a fresh palette
        // and adapter replace the previous ones on each touch.
        activity.includeColorLayout.setVisibility(View.VISIBLE);
        activity.colorLayout.setVisibility(View.GONE);
        activity.colorShapeItems = FilterUtils.getColorPalette();
        // The adapter is built with the "type_color" tag and kept in colorShapeAdapter before being
        // set on the list.
        activity.colorShapeAdapter = new StyleAdapter(activity.colorShapeItems, activity,
                "type_color");
        activity.colorShapeList.setAdapter(activity.colorShapeAdapter);
    }
}
