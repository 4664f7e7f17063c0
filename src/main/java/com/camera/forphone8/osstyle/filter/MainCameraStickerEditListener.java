/*
 * Callbacks from one sticker on the camera screen, keeping the activity's sticker list, the
 * sticker layout and the active sticker in step.
 */
package com.camera.forphone8.osstyle.filter;

import com.camera.forphone8.osstyle.filter.view.StickerView;

class MainCameraStickerEditListener implements StickerView.StickerViewListener {

    final MainCameraActivity activity;
    final StickerView view;

    MainCameraStickerEditListener(MainCameraActivity activity, StickerView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onRemoveSticker() {
        // Removed from both the list and the layout so the two stay aligned.
        activity.stickerViews.remove(view);
        activity.stickerLayout.removeView(view);
    }

    @Override
    public void onSelectSticker(StickerView view) {
        // activeSticker must be non-null here; the old sticker leaves edit mode before the new one
        // enters it.
        activity.activeSticker.setInEdit(false);
        activity.activeSticker = view;
        activity.activeSticker.setInEdit(true);
    }

    @Override
    public void onBringStickerToFront(StickerView sticker) {
        // Moves the sticker to the end of the list, e.g. index 0 of 3 becomes index 2; the
        // layout's child order is not changed here.
        int overlayPosition = activity.stickerViews.indexOf(sticker);
        if (overlayPosition != activity.stickerViews.size() - 1) {
            StickerView view = (StickerView) activity.stickerViews.remove(overlayPosition);
            activity.stickerViews.add(activity.stickerViews.size(), view);
        }
    }
}
