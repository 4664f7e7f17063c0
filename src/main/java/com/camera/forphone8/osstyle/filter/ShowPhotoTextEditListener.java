/*
 * Callbacks from one editable text view on the photo canvas, covering removal, selection, opening
 * the editor panel and bringing to front, sharing overlayViews and the active-item fields with the
 * sticker callbacks.
 */
package com.camera.forphone8.osstyle.filter;

import com.camera.forphone8.osstyle.filter.view.EditableTextView;

class ShowPhotoTextEditListener implements EditableTextView.TextViewListener {

    final ShowPhotoActivity activity;
    final EditableTextView view;

    ShowPhotoTextEditListener(ShowPhotoActivity activity, EditableTextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onRemoveText() {
        activity.overlayViews.remove(view);
        activity.canvasLayout.removeView(view);
    }

    @Override
    public void onSelectText(EditableTextView view) {

        // Only one item is in edit mode at a time: any active sticker is cleared first, and
        // activeText must be non-null here.
        if (activity.activeSticker != null) {
            activity.activeSticker.setInEdit(false);
        }

        activity.activeText.setInEdit(false);
        activity.activeText = view;
        activity.activeText.setInEdit(true);
    }

    @Override
    public void onOpenTextEditor(EditableTextView view) {
        // The panel is pointed at this text view before it is shown, so its edits apply to it.
        activity.editorPanel.setBubbleItem(view);
        activity.editorPanel.show();
    }

    @Override
    public void onBringTextToFront(EditableTextView textView) {
        // Moves the text to the end of overlayViews, e.g. index 0 of 2 becomes 1; the cast holds
        // because the removed item is textView itself.
        int overlayPosition = activity.overlayViews.indexOf(textView);
        if (overlayPosition != activity.overlayViews.size() - 1) {
            EditableTextView view = (EditableTextView) activity.overlayViews.remove(overlayPosition);
            activity.overlayViews.add(activity.overlayViews.size(), view);
        }
    }
}
