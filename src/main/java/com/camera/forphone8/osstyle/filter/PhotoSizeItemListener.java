/*
 * Item click handler for SettingIOSActivity's photo-size list: it stores the tapped row as the
 * size index, shows that resolution label and closes the dialog.
 */
package com.camera.forphone8.osstyle.filter;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.camera.forphone8.osstyle.filter.ultils.CameraUtils;
import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;

class PhotoSizeItemListener implements AdapterView.OnItemClickListener {
    final SettingIOSActivity activity;
    final Dialog dialog;

    PhotoSizeItemListener(SettingIOSActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows come from CameraUtils.resolutionOptions in order, so row 2 stores 2 and shows
        // resolutionOptions[2].
        MediaHelper.setPhotoSizeIndex(activity, position);
        activity.sizeValueView.setText(CameraUtils.resolutionOptions[position]);
        dialog.dismiss();
    }
}
