package com.camera.forphone8.osstyle.filter;

import android.view.View;

import com.c.a.a_2;

/**
 * Only callback b acts, making the timer image visible. The other three are empty.
 */
class AnimatorShowListener implements a_2.a_3 {

    final MainCameraActivity activity;

    AnimatorShowListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 animator) {

    }

    @Override
    public void b(a_2 animator) {
        //show timer
        activity.timerImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(a_2 animator) {

    }

    @Override
    public void d(a_2 animator) {
    }
}
