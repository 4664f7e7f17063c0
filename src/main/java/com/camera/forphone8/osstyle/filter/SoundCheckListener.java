/*
 * Writes SettingIOSActivity's sound checkbox to MediaHelper on every change; setting the box to
 * the state it already has does not call this listener again.
 */
package com.camera.forphone8.osstyle.filter;

import android.widget.CompoundButton;

import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;

class SoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingIOSActivity activity;

    SoundCheckListener(SettingIOSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MediaHelper.setSoundEnabled(activity, isChecked);
        activity.soundCheckBox.setChecked(isChecked);
    }
}
