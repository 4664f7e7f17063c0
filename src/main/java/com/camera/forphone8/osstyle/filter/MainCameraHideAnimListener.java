package com.camera.forphone8.osstyle.filter;

import android.view.View;

import com.c.a.a_2;

/**
 * Only callback b acts, hiding the bottom cover. The other three are empty.
 */
class MainCameraHideAnimListener implements a_2.a_3 {

    final MainCameraActivity activity;

    MainCameraHideAnimListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 animator) {

    }

    @Override
    public void b(a_2 animator) {
        activity.coverBottom.setVisibility(View.GONE);
    }

    @Override
    public void c(a_2 animator) {

    }

    @Override
    public void d(a_2 animator) {
    }
}
