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
        // The tag must be a non-null Integer offset by 2, so tag 3 gives index 1. A blank tab's
        // index (below 0 or above 2) skips highlighting and switchMode ignores it.
        final int index = (Integer) view.getTag() - 2;
        if (index >= 0 && index <= 2) {
            activity.highlightCategory(index);
        }
        activity.switchMode(index);
    }
}
