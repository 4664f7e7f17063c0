/*
 * PointF subclass used as a finger-span vector, with a static angle helper.
 */
package com.camera.forphone8.osstyle.filter.touchscreen;

import android.graphics.PointF;

/**
 * A 2D vector, e.g. the span between two fingers.
 */
public class Vector2D extends PointF {

    public Vector2D() {
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }

    /**
     * Signed angle in degrees turning from to to, e.g. (1,0) to (0,1) gives 90.
     */
    public static float getAngle(Vector2D from, Vector2D to) {
        // The result is not wrapped, so it runs from -360 to 360: going from (-1,-0.01) to
        // (-1,0.01) gives about 358.9.
        return (float) Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
    }
}
