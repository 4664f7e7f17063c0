package com.camera.forphone8.osstyle.filter;

import android.view.View;

import com.camera.forphone8.osstyle.filter.model.StyleItem;
import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * Item click handler that does a different thing for each editMode. Modes are compared ignoring
 * case, and editMode must not be null.
 */
class ShowPhotoItemClickListener implements AdapterView.OnItemClickListener {

    final ShowPhotoActivity activity;

    ShowPhotoItemClickListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.editMode.equalsIgnoreCase("shape")) {
            StyleItem item = activity.currentItems.get(position);
            // Position 0 only removes the shape on the canvas, and only once one has been added
            // (shapeChangeCount nonzero).
            if (position == 0) {
                if (activity.shapeChangeCount != 0) {
                    activity.canvasLayout.removeView(activity.shapeImage);
                }
            } else {
                // Any other position replaces the current shape. shapeChangeCount goes up by one for
                // the removal and by one for the add: 0 becomes 1 on the first add, then 3, then 5
                // on each replacement.
                if (activity.shapeChangeCount != 0) {
                    activity.shapeChangeCount++;
                    activity.canvasLayout.removeView(activity.shapeImage);
                }
                activity.shapeChangeCount++;
                activity.addResourceShape(item);
            }
        } else if (activity.editMode.equalsIgnoreCase("background")) {
            StyleItem item = activity.currentItems.get(position);
            // In background mode, the item's getHeight() value is used as a drawable resource id.
            activity.canvasLayout.setBackgroundResource(item.getHeight());
        } else if (activity.editMode.equalsIgnoreCase("sticker")) {
            activity.backBgButton.setVisibility(View.VISIBLE);
            StyleItem item = activity.currentItems.get(position);
            activity.addShapeView(FilterUtils.loadAssetBitmap(activity, item.getName()));

        } else if (activity.editMode.equalsIgnoreCase("setColorText")) {
            StyleItem item = activity.currentItems.get(position);
            // In setColorText mode, getHeight() is used as a color resource id, and
            // currentTextView must be set.
            activity.currentTextView.setTextColor(activity.getResources().getColor(item.getHeight()));
        } else {
            activity.backBgButton.setVisibility(View.VISIBLE);
            // Every other mode treats position as a sticker category index.
            activity.loadStickerType(position);
        }
    }
}
