/*
 * Writes SettingIOSActivity's touch-to-take-photo checkbox to MediaHelper on every change;
 * setChecked with the box's current state fires no second callback.
 */
package com.camera.forphone8.osstyle.filter;

import android.widget.CompoundButton;

import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;

class TouchPhotoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingIOSActivity activity;

    TouchPhotoCheckListener(SettingIOSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MediaHelper.setTouchTakePhoto(activity, isChecked);
        activity.touchCheckBox.setChecked(isChecked);
    }
}
