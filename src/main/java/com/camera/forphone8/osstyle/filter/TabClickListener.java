package com.camera.forphone8.osstyle.filter;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final MainCameraActivity activity;
    final View view;

    TabClickListener(MainCameraActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a non-null Integer offset by 2, so tag 3 gives index 1. A negative index
        // skips highlighting but is still passed to switchMode.
        final int index = (Integer) view.getTag() - 2;
        if (index >= 0) {
            activity.highlightCategory(index);
        }
        activity.switchMode(index);
    }
}
