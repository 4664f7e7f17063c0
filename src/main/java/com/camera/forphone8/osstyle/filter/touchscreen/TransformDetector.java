/*
 * Turns a raw touch stream into one two-finger gesture with start, step and end callbacks.
 * onTouchEvent keeps inProgress, calls read to refresh focus and span from the first two pointers,
 * and compares against prevSpan. The Listener reads these values through the getters while its
 * callback runs, and getCurrentSpanVector returns the live internal object rather than a snapshot.
 */
package com.camera.forphone8.osstyle.filter.touchscreen;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture detector in the touched view's own coordinates: focus (midpoint), span vector
 * and scale against the previous accepted event. A step counts as accepted only when
 * Listener.onTransform returns true; otherwise later steps are still measured from the older event.
 */
public class TransformDetector {

    /**
     * The defaults accept a start but consume no step, so a subclass that wants stepwise scaling
     * overrides onTransform and returns true.
     */
    public static class Listener {
        public boolean onTransformStart(View view, TransformDetector detector) {
            return true;
        }

        public boolean onTransform(View view, TransformDetector detector) {
            return false;
        }

        public void onTransformEnd(View view, TransformDetector detector) {
        }
    }

    private final Listener listener;
    private boolean inProgress;
    private final Vector2D prevSpan = new Vector2D();
    private final Vector2D currSpan = new Vector2D();
    private float focusX, focusY;

    public TransformDetector(Listener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Only pointers 0 and 1 are read. A third finger touching down changes nothing, but any
        // finger lifting ends the gesture.
        boolean twoFingers = event.getPointerCount() >= 2;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP) {
            // A lifted finger ends the gesture; with fingers left a MOVE starts a new one.
            if (inProgress) {
                listener.onTransformEnd(view, this);
                inProgress = false;
            }
        } else if (!inProgress && twoFingers
                && (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_MOVE)) {
            read(event);
            // Equal spans at the start make getScaleFactor return 1 inside onTransformStart.
            prevSpan.set(currSpan);
            // A false return leaves inProgress false, so the next two-finger MOVE asks again.
            inProgress = listener.onTransformStart(view, this);
        } else if (inProgress && twoFingers && action == MotionEvent.ACTION_MOVE) {
            read(event);
            if (listener.onTransform(view, this)) {
                // The span is rebased only on true. With spans 100, 110, 121 and onTransform
                // returning false at 110, the step to 121 reports 1.21 instead of 1.1.
                prevSpan.set(currSpan);
            }
        }
        // Always returns true, so the view keeps receiving the rest of the gesture's events.
        return true;
    }

    private void read(MotionEvent event) {
        float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
        currSpan.set(x1 - x0, y1 - y0);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public Vector2D getCurrentSpanVector() {
        return currSpan;
    }

    /**
     * Current span length over the previous accepted one, 1 when that was 0.
     */
    public float getScaleFactor() {
        float prev = prevSpan.length();
        return prev > 0 ? currSpan.length() / prev : 1f;
    }
}
