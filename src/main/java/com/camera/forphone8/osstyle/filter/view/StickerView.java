/*
 * The sticker's placement is a single Matrix from bitmap pixels to view pixels. onDraw sets it on
 * the first draw that has a width, touch events change it, and corners() maps the bitmap's corners
 * through it for the frame, the handles and the hit tests. Subclasses read bitmap and matrix
 * directly and fill in the drawContent and notify hooks. Each touch event is tested against the
 * sticker's position before the event, and the pointer's position, distance and angle are stored
 * at the end for the next move.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A sticker laid over the whole layer: its bitmap is drawn through a matrix. One finger drags it;
 * in edit mode a frame shows with a delete handle (top left) and a scale/rotate handle (bottom
 * right). Touches outside the sticker pass on to the views below.
 */
public class StickerView extends ImageView {

    public interface StickerViewListener {
        void onRemoveSticker();
        void onSelectSticker(StickerView view);
        void onBringStickerToFront(StickerView view);
    }

    /**
     * NONE ignores moves, DRAG moves the sticker with the finger, and SCALE scales and rotates it
     * around its centre.
     */
    private static final int NONE = 0, DRAG = 1, SCALE = 2;

    Bitmap bitmap;
    final Matrix matrix = new Matrix();
    /**
     * placed becomes true after the first sizing and is cleared by setBitmap, so a new bitmap is
     * centred again.
     */
    private boolean placed, inEdit;
    private StickerViewListener listener;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle radius, 12 dp in pixels. It is also the hit margin (×1.5) and the minimum distance
     * from the centre while scaling.
     */
    private final float radius;
    private int mode = NONE;
    private float lastX, lastY, lastDist, lastAngle;
    private long lastDownTime;

    public StickerView(Context context) {
        super(context);
        radius = 12 * getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(radius / 6);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    /** The resource becomes the sticker bitmap, not the ImageView drawable. */
    @Override
    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setOperationListener(StickerViewListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Corners top-left, top-right, bottom-right, bottom-left, in view coordinates. */
    private float[] corners() {
        float[] p = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        if (!placed && getWidth() > 0) {
            // At first draw: at most half the width, centred within the padding.
            float s = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
            matrix.setScale(s, s);
            matrix.postTranslate(getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - bitmap.getWidth() * s) / 2,
                    getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - bitmap.getHeight() * s) / 2);
            placed = true;
        }
        // A colour filter set on this ImageView (e.g. the selection tint) tints the sticker.
        bitmapPaint.setColorFilter(getColorFilter());
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        drawContent(canvas);
        if (!inEdit) return;
        float[] p = corners();
        // Each step joins a corner to the next one; % 8 wraps the last corner back to the first,
        // closing the frame.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], linePaint);
        }
        handlePaint.setColor(Color.RED);
        // Red delete handle with an X on the top-left corner.
        canvas.drawCircle(p[0], p[1], radius, handlePaint);
        float d = radius / 2;
        canvas.drawLine(p[0] - d, p[1] - d, p[0] + d, p[1] + d, linePaint);
        canvas.drawLine(p[0] - d, p[1] + d, p[0] + d, p[1] - d, linePaint);
        handlePaint.setColor(Color.BLUE);
        // Blue scale handle with one diagonal on the bottom-right corner.
        canvas.drawCircle(p[4], p[5], radius, handlePaint);
        canvas.drawLine(p[4] - d, p[5] - d, p[4] + d, p[5] + d, linePaint);
    }

    /** Drawn over the bitmap; EditableTextView draws its text here. */
    void drawContent(Canvas canvas) {}

    void notifyRemove() {
        if (listener != null) listener.onRemoveSticker();
    }

    void notifySelect() {
        if (listener != null) { listener.onSelectSticker(this); listener.onBringStickerToFront(this); }
    }

    void notifyDoubleTap() {}

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= radius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        float[] p = corners();
        // Midpoint of the top-left and bottom-right corners, which stays fixed under the scaling
        // and rotation below.
        float cx = (p[0] + p[4]) / 2, cy = (p[1] + p[5]) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle takes priority over the scale handle and the body, and returns
                // before the last values are stored.
                if (inEdit && near(x, y, p[0], p[1])) { notifyRemove(); return true; }
                if (inEdit && near(x, y, p[4], p[5])) mode = SCALE;
                else {
                    Matrix inverse = new Matrix();
                    matrix.invert(inverse);
                    float[] local = {x, y};
                    inverse.mapPoints(local);
                    // Mapping the touch back into bitmap pixels tests the rotated, scaled shape
                    // exactly. Returning false on a down sends this whole gesture to the views
                    // below.
                    if (local[0] < 0 || local[1] < 0 || local[0] > bitmap.getWidth() || local[1] > bitmap.getHeight()) return false;
                    mode = DRAG;
                    bringToFront();
                    notifySelect();
                    // A second down inside the sticker within the double-tap timeout of the last
                    // one counts as a double tap; lastDownTime only moves on such hits.
                    if (event.getEventTime() - lastDownTime < ViewConfiguration.getDoubleTapTimeout()) notifyDoubleTap();
                    lastDownTime = event.getEventTime();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dist = (float) Math.hypot(x - cx, y - cy);
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE) {
                    // Scale by the change in distance from the centre, rotate by the change in
                    // angle; a handle dragged onto the centre is ignored so the sticker cannot vanish.
                    if (dist < radius) return true;
                    // Example: a handle moved from 100 to 150 pixels away from the centre scales
                    // the sticker by 1.5, and turning it from 0 to 30 degrees rotates it 30
                    // degrees. The dead-zone return above skips the stores at the end, so the next
                    // move measures from the last point outside it.
                    matrix.postScale(dist / lastDist, dist / lastDist, cx, cy);
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx)) - lastAngle, cx, cy);
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action end the gesture.
                mode = NONE;
        }
        lastX = x; lastY = y;
        lastDist = (float) Math.hypot(x - cx, y - cy);
        lastAngle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        return true;
    }
}
