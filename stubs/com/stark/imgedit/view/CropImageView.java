/* Stand-in for the image-edit library's crop view, which can't be had: a movable, resizable crop frame over the picture's on-screen rect. */
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    private final RectF bounds = new RectF();
    private final RectF frame = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private float ratio = -1;
    /** Drag mode: -1 none, 0..3 the corner being dragged (bit 0 = right, bit 1 = bottom), 4 moving. */
    private int mode = -1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        handlePaint.setColor(0xFFFFFFFF);
    }

    public void setCropRect(RectF bitmapRect) {
        setCropRect(bitmapRect, -1);
    }

    /** ratio is width / height; -1 (or any value not above 0) means free. */
    public void setCropRect(RectF bitmapRect, float ratio) {
        if (bitmapRect == null) {
            return;
        }
        bounds.set(bitmapRect);
        this.ratio = ratio;
        if (ratio <= 0) {
            frame.set(bounds);
        } else {
            float w = Math.min(bounds.width(), bounds.height() * ratio);
            float h = w / ratio;
            frame.set(bounds.centerX() - w / 2, bounds.centerY() - h / 2, bounds.centerX() + w / 2, bounds.centerY() + h / 2);
        }
        invalidate();
    }

    public RectF getCropRect() {
        return new RectF(frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = pick(x, y);
                lastX = x;
                lastY = y;
                return mode >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mode == 4) {
                    float dx = Math.max(bounds.left - frame.left, Math.min(bounds.right - frame.right, x - lastX));
                    float dy = Math.max(bounds.top - frame.top, Math.min(bounds.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (mode >= 0) {
                    resize(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                mode = -1;
                return true;
        }
    }

    private int pick(float x, float y) {
        float reach = 24 * density;
        for (int c = 0; c < 4; c++) {
            float cx = (c & 1) != 0 ? frame.right : frame.left;
            float cy = (c & 2) != 0 ? frame.bottom : frame.top;
            if (Math.abs(x - cx) <= reach && Math.abs(y - cy) <= reach) {
                return c;
            }
        }
        return frame.contains(x, y) ? 4 : -1;
    }

    private void resize(float x, float y) {
        boolean right = (mode & 1) != 0;
        boolean bottom = (mode & 2) != 0;
        float ax = right ? frame.left : frame.right;
        float ay = bottom ? frame.top : frame.bottom;
        float maxW = right ? bounds.right - ax : ax - bounds.left;
        float maxH = bottom ? bounds.bottom - ay : ay - bounds.top;
        float min = 40 * density;
        float w = right ? x - ax : ax - x;
        float h = bottom ? y - ay : ay - y;
        if (ratio > 0) {
            w = Math.min(Math.max(Math.max(w, h * ratio), Math.max(min, min * ratio)), Math.min(maxW, maxH * ratio));
            h = w / ratio;
        } else {
            w = Math.min(Math.max(w, min), maxW);
            h = Math.min(Math.max(h, min), maxH);
        }
        frame.set(right ? ax : ax - w, bottom ? ay : ay - h, right ? ax + w : ax, bottom ? ay + h : ay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.clipOutRect(frame);
        canvas.drawPaint(dimPaint);
        canvas.restore();
        canvas.drawRect(frame, linePaint);
        float s = 5 * density;
        for (int c = 0; c < 4; c++) {
            float cx = (c & 1) != 0 ? frame.right : frame.left;
            float cy = (c & 2) != 0 ? frame.bottom : frame.top;
            canvas.drawRect(cx - s, cy - s, cx + s, cy + s, handlePaint);
        }
    }
}
