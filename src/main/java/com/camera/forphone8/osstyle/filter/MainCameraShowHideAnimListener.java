package com.camera.forphone8.osstyle.filter;

import android.view.View;

import com.c.a.a_2;

/**
 * Only callback b acts, hiding the top cover. The other three are empty.
 */
class MainCameraShowHideAnimListener implements a_2.a_3 {

    final MainCameraActivity activity;

    MainCameraShowHideAnimListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 animator) {
    }

    @Override
    public void b(a_2 animator) {
        activity.coverTop.setVisibility(View.GONE);
    }

    @Override
    public void c(a_2 animator) {

    }

    @Override
    public void d(a_2 animator) {
    }
}
