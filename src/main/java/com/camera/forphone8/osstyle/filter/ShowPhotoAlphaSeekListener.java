/*
 * Seek bar listener that sets the selected shape's opacity from the bar's progress.
 */
package com.camera.forphone8.osstyle.filter;

import android.widget.SeekBar;

class ShowPhotoAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    final ShowPhotoActivity activity;

    ShowPhotoAlphaSeekListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 10, so a progress of 7 gives alpha 0.7; selectedShape must be
        // non-null by the time the bar moves.
        float alpha = (float) progress / 10;
        activity.selectedShape.setAlpha(alpha);
    }

}
