/*
 * Builds on StickerView's matrix, drawing and touch handling. It replaces only the content hook
 * and the three notify hooks, so events go to its own TextViewListener instead of the sticker
 * listener. The text, typeface and colour live in the text field and textPaint. updateText changes
 * them and invalidates, and drawContent resizes the paint on every draw.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.camera.forphone8.osstyle.filter.R;

/**
 * A text bubble: the image (setImageResource) is the bubble and the text is drawn over it, one
 * line fitted to its width. It moves, scales, rotates and shows its frame like a StickerView; a
 * double tap asks for the text editor. It starts with the "double click" hint as its text.
 */
public class EditableTextView extends StickerView {

    public interface TextViewListener {
        void onRemoveText();
        void onSelectText(EditableTextView view);
        void onOpenTextEditor(EditableTextView view);
        void onBringTextToFront(EditableTextView view);
    }

    private final String hint;
    private String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextViewListener textListener;

    public EditableTextView(Context context, int textColor, long id, String fontFile) {
        super(context);
        // The font file is looked up under the assets' fonts/ folder.
        hint = text = context.getString(R.string.double_click_input_text);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile));
    }

    public void setOperationListener(TextViewListener listener) {
        this.textListener = listener;
    }

    public String getText() {
        return text;
    }

    /**
     * Empty text goes back to the hint; an empty font name or colour 0 keeps the current one.
     */
    public void updateText(String text, String font, int color) {
        this.text = TextUtils.isEmpty(text) ? hint : text;
        if (!TextUtils.isEmpty(font)) {
            textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font));
        }
        if (color != 0) textPaint.setColor(color);
        invalidate();
    }

    @Override
    void drawContent(Canvas canvas) {
        // Laid out in the bubble's own coordinates, so the text follows its matrix.
        float w = bitmap.getWidth() * 0.8f, h = bitmap.getHeight();
        // Example: a 400x200 bubble gives w 320 and a text size of 66.7. Text measuring 480 at
        // that size shrinks to 66.7 × 320 / 480 ≈ 44.4, so it fits in 80% of the width.
        textPaint.setTextSize(h / 3);
        float textWidth = textPaint.measureText(text);
        if (textWidth > w) textPaint.setTextSize(h / 3 * w / textWidth);
        // save and restore keep the concat from affecting what StickerView draws next, the frame
        // and the handles.
        canvas.save();
        canvas.concat(matrix);
        // ascent is negative, so this baseline puts the middle of the glyphs at half the bubble's
        // height; Align.CENTER centres the text horizontally.
        canvas.drawText(text, bitmap.getWidth() / 2f, (h - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }

    @Override
    void notifyRemove() {
        if (textListener != null) textListener.onRemoveText();
    }

    @Override
    void notifySelect() {
        // Selection and bring-to-front are always reported together, in that order.
        if (textListener != null) { textListener.onSelectText(this); textListener.onBringTextToFront(this); }
    }

    @Override
    void notifyDoubleTap() {
        if (textListener != null) textListener.onOpenTextEditor(this);
    }
}
