/*
 * Lets the user drag, pinch-scale and rotate a view by touch, with an optional callback each time
 * a finger goes down. onTouch passes every event to a TransformDetector built with the inner
 * TransformListener. It handles single-finger dragging itself from the recorded down position and
 * active pointer. Both paths end in the static helpers, which change the view's pivot,
 * translation, scale and rotation. Taps get no special handling. The public flags and scale limits
 * are read while events are handled, so changes apply from the next move.
 */
package com.camera.forphone8.osstyle.filter.touchscreen;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class TransformTouchListener implements View.OnTouchListener {
    private static final long TAP_TIMEOUT_MS = 300;
    /**
     * When a flag is false, onTransform passes the identity value for that part. Setting movable
     * to false also makes onTouch skip its own dragging and the down callback.
     */
    public boolean rotatable;
    public boolean movable;
    public boolean scalable;
    /**
     * Bounds that applyTransform clamps the view's scale to. Both constructors default them to 0.5
     * and 10.
     */
    public float minScale;
    public float maxScale;
    private int mode;
    /**
     * The finger position, in the view's local coordinates, that single-finger drags are measured
     * from.
     */
    private float downX,downY;
    /**
     * Id of the pointer that drives dragging, or INVALID_POINTER_ID when none is tracked.
     */
    private int activePointerId;
    private static final int INVALID_POINTER_ID = -1;
    private TransformDetector gestureDetector;
    long downTime = 0;

    int screenWidth,screenHeight;
    private Activity activity;

    /**
     * No Activity here, so screenWidth and screenHeight stay 0. downListener is called on every
     * ACTION_DOWN while movable.
     */
    public TransformTouchListener(int mode,OnDownListener downListener) {

        this.rotatable = true;
        this.movable = true;
        this.scalable = true;
        this.minScale = 0.5f;
        this.maxScale = 10f;

        this.activePointerId = INVALID_POINTER_ID;
        gestureDetector = new TransformDetector(new TransformListener());
        this.mode = mode;
        this.downListener = downListener;
    }


    /**
     * Leaves downListener null and reads the default display's pixel size into screenWidth and
     * screenHeight, so activity must not be null.
     */
    public TransformTouchListener(Activity activity, int mode) {
        this.rotatable = true;

        this.movable = true;
        this.scalable = true;
        this.minScale = 0.5f;
        this.maxScale = 10.0f;
        this.activePointerId = INVALID_POINTER_ID;
        this.gestureDetector = new TransformDetector(new TransformListener());
        this.mode = mode;
        this.activity = activity;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    /**
     * Removes one turn so the angle lands between -180 and 180. For example, 270 becomes -90 and
     * -190 becomes 170. Only one turn is removed.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180)
            angle -= 360;
        else if (angle < -180) angle += 360;
        return angle;
    }

    /**
     * The pivot moves to the gesture's starting focus before anything else, so scale and rotation
     * turn around it. Both axes take the current scaleX times the factor, clamped: 0.4 times 1
     * stays 0.4 only if minScale allows, otherwise it becomes 0.5.
     */
    private static void applyTransform(View view,TransformParams params) {
        setPivot(view, params.pivotX, params.pivotY);
        translateView(view, params.dx, params.dy);
        float scaleFactor = view.getScaleX() * params.scaleFactor;
        scaleFactor = Math.max(params.minScale, Math.min(params.maxScale, scaleFactor));
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        view.setRotation(normalizeAngle(view.getRotation() + params.rotationDelta));
    }

    /**
     * The drag offset is in the view's local units. For a view scaled 2, a 10 px finger move is 5
     * local px, which maps back to 10 px of translation.
     */
    private static void translateView(View v,float x, float y) {
        float[] point = new float[]{x, y};
        // map the offset through the view's current rotation and scale
        v.getMatrix().mapVectors(point);
        v.setTranslationX(v.getTranslationX() + point[0]);
        float translationY = v.getTranslationY();
        v.setTranslationY(point[1] + translationY);
    }

    // moves the pivot and shifts the translation so the view stays in place on screen
    private static void setPivot(View v,float x, float y) {
        // Keeps the view visually still when the pivot changes. For example, at scale 2, moving
        // pivotX from 0 to 50 shifts the mapped origin by -50, so translationX gains 50.
        if (v.getPivotX() != x || v.getPivotY() != y) {
            float[] mappedPivotPointBefore = new float[]{0.0F, 0.0F};
            v.getMatrix().mapPoints(mappedPivotPointBefore);
            v.setPivotX(x);
            v.setPivotY(y);
            float[] mappedPivotPointAfter = new float[]{0.0F, 0.0F};
            v.getMatrix().mapPoints(mappedPivotPointAfter);
            float dx = mappedPivotPointAfter[0] - mappedPivotPointBefore[0];
            float dy = mappedPivotPointAfter[1] - mappedPivotPointBefore[1];
            v.setTranslationX(v.getTranslationX() - dx);
            v.setTranslationY(v.getTranslationY() - dy);
        }
    }

    /**
     * Carries one transform step from onTransform to applyTransform.
     */
    private class TransformParams {
        public float scaleFactor;
        public float rotationDelta;
        public float dx;
        public float dy;
        public float pivotX;
        public float pivotY;
        public float minScale;
        public float maxScale;
    }

    /**
     * The detector gets every event first. Returning true consumes each event, so the view keeps
     * getting the whole gesture after ACTION_DOWN.
     */
    @Override
    public boolean onTouch( View v, MotionEvent event) {
        gestureDetector.onTouchEvent(v, event);
        if (movable) {
            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // The Activity constructor gives no downListener.
                    if (downListener != null) {
                        downListener.onDown();
                    }
                    // The down position and first pointer id are recorded after the callback, so
                    // the drag starts from this touch.
                    downX = event.getX();
                    downY = event.getY();
                    this.activePointerId = event.getPointerId(0);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A missing active pointer gives -1, for example after a cancel, and then the
                    // drag step is skipped.
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex != -1) {
                        float x = event.getX(pointerIndex);
                        float y = event.getY(pointerIndex);
                        // downX and downY stay fixed during moves because the view follows the
                        // finger in local coordinates. Dragging pauses while the detector reports
                        // a transform in progress.
                        if(!gestureDetector.isInProgress()){
                            translateView(v, x - downX, y - downY);

                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting the last finger clears the background to transparent and drops the
                    // active pointer.
                    v.setBackgroundColor(Color.parseColor("#00000000"));
                    activePointerId = INVALID_POINTER_ID;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    v.setBackgroundColor(Color.parseColor("#00000000"));
                    // Extracts the lifting pointer's index from the packed action bits.
                    int pointerIndex1 = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = event.getPointerId(pointerIndex1);
                    // When the driving finger lifts, the other of the first two pointers takes
                    // over. Its position becomes the new reference, so the view does not jump.
                    if (pointerId == activePointerId) {
                        int newPointerIndex = pointerIndex1 == 0 ? 1 : 0;
                        downX = event.getX(newPointerIndex);
                        downY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancel drops the active pointer until the next down.
                    activePointerId = INVALID_POINTER_ID;
                    break;
            }
        }
        return true;

    }


    /**
     * Notified each time a finger first touches the view while movable is true, before the down
     * position is recorded.
     */
    public interface OnDownListener {
        void onDown();
    }
    /**
     * Set only by the two-argument constructor.
     */
    OnDownListener downListener;

    /**
     * Turns detector callbacks into TransformParams measured from the state saved at transform
     * start.
     */
    private class TransformListener extends TransformDetector.Listener {

        private Vector2D startVector;
        private float startX;
        private float startY;

        private TransformListener() {
            this.startVector = new Vector2D();
        }

        @Override
        public boolean onTransformStart(View v, TransformDetector pointInfo) {
            // The starting focus and span vector are the reference for later offsets and rotation,
            // and for the pivot.
            startX = pointInfo.getFocusX();
            startY = pointInfo.getFocusY();
            this.startVector.set(pointInfo.getCurrentSpanVector());
            return true;
        }

        @Override
        public boolean onTransform(View v, TransformDetector pointInfo) {
            TransformParams params = new TransformParams();
            // Disabled gestures get their identity value. Offsets and rotation are measured from
            // the start, the pivot stays at the starting focus, and the scale limits are read
            // fresh on each call.
            params.scaleFactor = scalable ? pointInfo.getScaleFactor() : 1.0f;
            params.rotationDelta  = rotatable ? Vector2D.getAngle(startVector, pointInfo.getCurrentSpanVector()) : 0.0f;
            params.dx = movable ? pointInfo.getFocusX() - startX : 0.0f;
            params.dy = movable ? pointInfo.getFocusY()- startY : 0.0f;
            params.pivotX = startX;
            params.pivotY = startY;
            params.minScale = minScale;
            params.maxScale = maxScale;
            applyTransform(v,params);
            return false;
        }
    }
}
