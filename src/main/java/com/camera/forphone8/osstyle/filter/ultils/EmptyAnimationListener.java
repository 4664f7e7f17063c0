package com.camera.forphone8.osstyle.filter.ultils;

import com.c.a.a_2;

/**
 * Ignores every callback; used where showing a view needs no follow-up.
 */
final class EmptyAnimationListener implements a_2.a_3 {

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
