/*
 * Lets the user drag, pinch-scale and rotate a view by touch, and reacts to short taps by toggling
 * a popup or calling a tap listener. onTouch passes every event to a TransformDetector built with
 * the inner TransformListener. It also handles single-finger dragging itself, using the recorded
 * down position and active pointer. Both paths end in the static helpers, which change the view's
 * pivot, translation, scale and rotation. The public flags and scale limits are read while events
 * are handled, so changes apply from the next move.
 */
package com.camera.forphone8.osstyle.filter.touchscreen;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public class PopupTouchListener implements View.OnTouchListener {
    private static final long TAP_TIMEOUT_MS = 300;
    /**
     * When a flag is false, onTransform passes the identity value for that part: scale 1, rotation
     * 0 or offset 0. Setting movable to false also makes onTouch skip all its own dragging and tap
     * handling.
     */
    public boolean rotatable;
    public boolean movable;
    public boolean scalable;
    /**
     * Bounds that applyTransform clamps the view's scale to after multiplying. The constructor
     * sets defaults of 0.5 and 10.
     */
    public float minScale;

    public float maxScale;
    private int mode;
    /**
     * The finger position, in the view's local coordinates, that single-finger drags are measured
     * from. It is reset on down and when the active pointer lifts.
     */
    private float downX,downY;
    /**
     * Id of the pointer that drives single-finger dragging, or INVALID_POINTER_ID while no finger
     * is tracked.
     */
    private int activePointerId;
    private static final int INVALID_POINTER_ID = -1;
    private TransformDetector gestureDetector;
    private PopupWindow popup;
    public int index;

    int screenWidth,screenHeight;
    private Activity activity;

    /**
     * Enables all three gestures with scale limits of 0.5 to 10. It reads the default display's
     * pixel size, so activity must not be null.
     */
    public PopupTouchListener(Activity activity, int mode) {
        this.rotatable = true;

        this.movable = true;
        this.scalable = true;
        this.minScale = 0.5F;
        this.maxScale = 10.0F;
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
     * Removes one turn so the angle lands between -180 and 180. For example, 190 becomes -170 and
     * -200 becomes 160. Only one turn is removed, so 600 gives 240.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180)
            angle -= 360;
        else if (angle < -180) angle += 360;
        return angle;
    }

    /**
     * Setting the pivot first makes scale and rotation happen around the gesture's starting focus.
     * The translation is mapped before the scale changes. Both axes get the clamped product of the
     * current scaleX and the factor: scale 8 times 1.5 gives 12, clamped to 10.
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
     * Adds the converted offset to the current translation. For a view scaled 2, a 10 px finger
     * move is 5 local px, which maps back to 10 px, so the view follows the finger.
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
        // Maps the local origin through the matrix before and after the pivot change and subtracts
        // the shift from the translation. For example, at scale 2, moving pivotX from 0 to 50
        // moves the origin from 0 to -50, so translationX grows by 50.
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
     * Carries one transform step from onTransform to applyTransform: a scale multiplier, a
     * rotation to add, an offset, the pivot and the scale limits.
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
     * The detector sees every event first, whatever movable is. Returning true on every path
     * consumes each event, so the view keeps receiving the rest of the gesture after ACTION_DOWN.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(v, event);
        if (movable) {



            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    // Raises the touched view above its siblings and stamps the press time that
                    // the tap check on ACTION_UP compares against.
                    v.bringToFront();
                    lastTapTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    // The first finger down becomes the pointer that drives dragging.
                    this.activePointerId = event.getPointerId(0);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // findPointerIndex gives -1 when the active id is not in this event, such as
                    // INVALID_POINTER_ID after a cancel, and then the drag step is skipped.
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex != -1) {
                        float x = event.getX(pointerIndex);
                        float y = event.getY(pointerIndex);
                        // downX and downY are not updated on moves, because the view travels with
                        // the finger and the finger stays near the same local point. Dragging is
                        // skipped while the detector reports a transform in progress, so a
                        // multi-finger gesture is not moved twice.
                        if(!gestureDetector.isInProgress()){
                            translateView(v, x - downX, y - downY);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Resets the view's background to fully transparent whenever the finger lifts.
                    v.setBackgroundColor(Color.parseColor("#00000000"));
                    activePointerId = INVALID_POINTER_ID;
                    // a short press counts as a tap
                    if(lastTapTime+ 200 >  System.currentTimeMillis()){

                        // Clearing the stamp keeps a later ACTION_UP without a new ACTION_DOWN
                        // from counting as a tap. For example, down at 1000 ms and up at 1150 ms
                        // is a tap because 1200 > 1150, but up at 1250 ms is not.
                        lastTapTime = 0;
                        // Only the view with id 3 toggles the popup; with no popup given it does
                        // nothing.
                        if( v.getId() == 3){
                            if (popup != null) {
                                if(popup.isShowing()){
                                    popup.dismiss();
                                }else {
                                    popup.showAsDropDown(v);
                                }
                            }
                        }else {
                            // A short tap on any view whose id is not 3 goes to doubleTapListener,
                            // so setDoubleTapListener must be called before such taps.
                            doubleTapListener.onDoubleTap(v);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    v.setBackgroundColor(Color.parseColor("#00000000"));
                    // Extracts the index of the pointer being lifted from the packed action bits.
                    int pointerIndex1 = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = event.getPointerId(pointerIndex1);
                    // If the lifted finger was driving the drag, the other of the first two
                    // pointers takes over: index 0 lifting gives index 1, and any other gives 0.
                    // Resetting downX and downY to that finger's position lets the drag continue
                    // without a jump.
                    if (pointerId == activePointerId) {
                        int newPointerIndex = pointerIndex1 == 0 ? 1 : 0;
                        downX = event.getX(newPointerIndex);
                        downY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture drops the active pointer, so later moves are ignored
                    // until the next down.
                    activePointerId = INVALID_POINTER_ID;
                    break;
            }
            return true;
        }
        return true;
    }
    long downTime = 0;
    long lastTapTime = 0;
    int clickCount = 0;
    public OnDoubleTapListener doubleTapListener;
    /**
     * Called on a short tap, released within 200 ms of the press, on a view whose id is not 3.
     */
    public interface OnDoubleTapListener {

        void onDoubleTap(View v);
    }

    public void setDoubleTapListener(OnDoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
    }

    public OnItemSelectListener itemListener;
    public interface OnItemSelectListener {

        void onItemSelected(View v);
    }
    public void setItemListener(OnItemSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Turns detector callbacks into TransformParams measured from the state saved when the
     * transform began.
     */
    private class TransformListener extends TransformDetector.Listener {

        private Vector2D startVector = new Vector2D();

        private float startX,startY;


        @Override
        public boolean onTransformStart(View v, TransformDetector pointInfo){

            // The focus point and span vector saved here are the reference for later offsets and
            // rotation, and for the pivot.
            startX = pointInfo.getFocusX();
            startY = pointInfo.getFocusY();
            startVector.set(pointInfo.getCurrentSpanVector());

            return true;}

        @Override
        public boolean onTransform(View v, TransformDetector pointInfo) {

            TransformParams params = new TransformParams();
            // Each disabled gesture gets its identity value. Offsets and rotation are taken from
            // the start values, not the previous step, and the pivot stays at the starting focus.
            params.scaleFactor = PopupTouchListener.this.scalable ? pointInfo.getScaleFactor() : 1.0F;
            params.rotationDelta = PopupTouchListener.this.rotatable ? Vector2D.getAngle(this.startVector, pointInfo.getCurrentSpanVector()) : 0.0F;
            params.dx = PopupTouchListener.this.movable ? pointInfo.getFocusX() - startX : 0.0F;
            params.dy = PopupTouchListener.this.movable ? pointInfo.getFocusY()- startY : 0.0F;
            params.pivotX = startX;
            params.pivotY = startY;
            params.minScale = PopupTouchListener.this.minScale;
            params.maxScale = PopupTouchListener.this.maxScale;
            applyTransform(v,params);


            return false;
        }

    }
}
