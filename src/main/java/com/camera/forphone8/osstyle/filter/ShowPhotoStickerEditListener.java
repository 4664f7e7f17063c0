/*
 * Callbacks from one sticker on the photo canvas, keeping the overlay list, canvas layout, active
 * sticker and selected shape in step.
 */
package com.camera.forphone8.osstyle.filter;

import android.graphics.Color;

import com.camera.forphone8.osstyle.filter.view.StickerView;

class ShowPhotoStickerEditListener implements StickerView.StickerViewListener {

    final ShowPhotoActivity activity;
    final StickerView view;

    ShowPhotoStickerEditListener(ShowPhotoActivity activity, StickerView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onRemoveSticker() {
        // Removed from both overlayViews and canvasLayout so the two stay aligned.
        activity.overlayViews.remove(view);
        activity.canvasLayout.removeView(view);
    }

    @Override
    public void onSelectSticker(StickerView view) {

        // Only one item is in edit mode at a time, so any active text is cleared; activeSticker
        // itself must be non-null.
        if (activity.activeText != null) {
            activity.activeText.setInEdit(false);
        }

        activity.activeSticker.setInEdit(false);
        activity.activeSticker = view;
        activity.activeSticker.setInEdit(true);

        // The chosen sticker also becomes the shape that the alpha and colour listeners act on,
        // and is tinted blue.
        activity.selectedShape = view;
        activity.selectedShape.setColorFilter(Color.BLUE);
    }

    @Override
    public void onBringStickerToFront(StickerView sticker) {
        // Moves the sticker to the end of overlayViews, e.g. index 1 of 4 goes to 3; the canvas
        // order is not changed here.
        int overlayPosition = activity.overlayViews.indexOf(sticker);
        if (overlayPosition != activity.overlayViews.size() - 1) {
            StickerView view = (StickerView) activity.overlayViews.remove(overlayPosition);
            activity.overlayViews.add(activity.overlayViews.size(), view);
        }
    }
}
