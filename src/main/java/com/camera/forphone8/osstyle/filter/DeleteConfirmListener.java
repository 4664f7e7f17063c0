/*
 * Positive button of ScreenSlideImageActivity's delete dialog. It deletes the current item's file,
 * then brings the activity's shared state back in line: it drops the item from items, moves
 * position, currentItem and the page counter, and rebuilds the pager. When the last item is gone,
 * it clears the stored last-image path and returns to MainCameraActivity instead.
 */
package com.camera.forphone8.osstyle.filter;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;
import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ScreenSlideImageActivity activity;

    DeleteConfirmListener(ScreenSlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            FilterUtils.deleteFileAndRescan(activity, activity.currentItem.getPath());
            Toast.makeText(activity, "Delete completed", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            // The file is still there, so its page stays.
            Toast.makeText(activity, "Delete failed", Toast.LENGTH_SHORT).show();
            return;
        }

        // Removal happens only after the delete succeeded. currentItem was taken from items, so
        // this removes that exact entry.
        activity.items.remove(activity.currentItem);
        if (activity.items.size() == 0) {
            Toast.makeText(activity, "No picture", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, MainCameraActivity.class));
            MediaHelper.setLastImagePath(activity, "");
            activity.finish();
        } else {
            // The page that takes the deleted one's index (the previous one after the last page)
            // becomes current.
            activity.position = Math.min(activity.position, activity.items.size() - 1);
            // currentItem still holds the deleted item here. If it was the stored last image, the
            // first remaining item takes that role.
            if (activity.currentItem.getPath().equalsIgnoreCase(MediaHelper.getLastImagePath(activity))) {
                MediaHelper.setLastImagePath(activity, activity.items.get(0).getPath());
            }
            // The same two-digit counter as PageChangeListener writes, e.g. "03/11".
            activity.numberView.setText(activity.pageFormat.format(1 + activity.position) + "/" + activity.items.size());
            // A new adapter makes the pager rebuild every page, because the old views still
            // include the deleted item.
            activity.pagerAdapter = activity.new PageAdapter();
            activity.pager.setAdapter(activity.pagerAdapter);
            // E.g. deleting page 5 of 5 (position 4) leaves position 3 and the counter "04/4".
            activity.pager.setCurrentItem(activity.position);
            // Set last, so currentItem stops pointing at the removed item and names the page now
            // shown.
            activity.currentItem = activity.items.get(activity.position);
        }
    }
}
