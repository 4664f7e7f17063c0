/*
 * Writes SettingIOSActivity's location checkbox to MediaHelper on every change. The setChecked
 * call repeats the box's current state, which raises no further callback.
 */
package com.camera.forphone8.osstyle.filter;

import android.widget.CompoundButton;

import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;

class LocationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingIOSActivity activity;

    LocationCheckListener(SettingIOSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MediaHelper.setLocationEnabled(activity, isChecked);
        activity.locationCheckBox.setChecked(isChecked);
    }
}
