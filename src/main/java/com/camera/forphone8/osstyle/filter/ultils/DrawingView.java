/*
 * Overlay view that strokes one rectangle where focus is shown. showFocusArea only stores the
 * state, and onDraw draws the rectangle on the next pass.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the focus square over the preview while it is shown; callers invalidate() after a change.
 */
public class DrawingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showFocus;
    private Rect focusRect;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFCC00);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is 2 dp converted to pixels, for example 6 px at density 3.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void showFocusArea(boolean show, Rect rect) {
        showFocus = show;
        // The rect is stored by reference in this view's coordinates, so edits to it appear at the
        // next redraw.
        focusRect = rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while hidden or before a rect is given, so a null rect is allowed.
        if (showFocus && focusRect != null) {
            canvas.drawRect(focusRect, paint);
        }
    }
}
