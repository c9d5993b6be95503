/* Stand-in for the image-edit library's text sticker view, which can't be had: one line of text that can be coloured and dragged. */
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Holds one line of text that can only be recoloured and dragged at its fixed size, unlike the
 * library's TextStickerView, which also rotates and scales the text with a handle and has a delete
 * control.
 */
public class TextStickerView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pad;
    private String text;
    private boolean placed;
    private boolean showHelpBox = true;
    private boolean dragging;
    /** Centre of the text. */
    private float cx, cy;
    private float lastX, lastY;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, getResources().getDisplayMetrics()));
        boxPaint.setColor(0xFFFFFFFF);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        pad = 8 * getResources().getDisplayMetrics().density;
    }

    /** Sets the text; the first time, it is placed in the centre of the view. */
    public void setText(String text) {
        this.text = text;
        if (!placed) {
            cx = getWidth() / 2f;
            cy = getHeight() / 2f;
            placed = true;
        }
        invalidate();
    }

    /** The text, or null before any was set. */
    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setShowHelpBox(boolean show) {
        showHelpBox = show;
        invalidate();
    }

    private RectF box() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float half = textPaint.measureText(text) / 2;
        float textH = fm.descent - fm.ascent;
        return new RectF(cx - half - pad, cy - textH / 2 - pad, cx + half + pad, cy + textH / 2 + pad);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = text != null && box().contains(x, y);
                lastX = x;
                lastY = y;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    cx += x - lastX;
                    cy += y - lastY;
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline that puts the text's vertical middle at cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        if (showHelpBox) {
            canvas.drawRect(box(), boxPaint);
        }
    }
}
