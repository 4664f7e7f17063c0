package com.camera.forphone8.osstyle.filter;

import com.c.a.a_2;

/**
 * All four callbacks are empty, so passing this listener adds no behavior.
 */
class MainCameraNoopAnimListener implements a_2.a_3 {

    final MainCameraActivity activity;

    MainCameraNoopAnimListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 animator) {

    }

    @Override
    public void b(a_2 animator) {

    }

    @Override
    public void c(a_2 animator) {

    }

    @Override
    public void d(a_2 animator) {
    }
}
