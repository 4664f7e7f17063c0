/*
 * Touch handler on the category strip that, on finger lift, switches to and highlights the
 * category nearest the scroll position.
 */
package com.camera.forphone8.osstyle.filter;

import android.view.MotionEvent;
import android.view.View;

class TabSwipeTouchListener implements View.OnTouchListener {

    final MainCameraActivity activity;

    TabSwipeTouchListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        // ACTION_DOWN and every other action return false, so the scroll view still handles the
        // drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Half a category width is added before dividing so the index rounds: width 200 and
            // scrollX 250 give (250 + 100) / 200 = 1.75, cast to 1.
            final int index = (int) ((activity.categoryScroll.getScrollX() + 0.5 * activity.categoryWidth) / activity.categoryWidth);
            activity.switchMode(index);
            activity.highlightCategory(index);
            consumed = true;
        }
        return consumed;
    }
}
