/* Stand-in for the image-edit library's sticker view, which can't be had: stickers that can be added and dragged. */
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

import u5.StickerInfo;

/**
 * Stickers here can only be added and dragged, and a touch picks the topmost one under the finger,
 * unlike the library's StickerView, whose stickers can also be rotated, scaled and deleted with
 * corner handles.
 */
public class StickerView extends View {

    /** The stickers by key, in drawing order (bottom first). */
    public LinkedHashMap<Integer, StickerInfo> stickers = new LinkedHashMap<>();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int nextKey;
    private StickerInfo current;
    private boolean showHelp = true;
    private boolean dragging;
    private float lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Adds a sticker centred in the view, at most a third of the view's smaller side, and makes it current. */
    public void addSticker(Bitmap bitmap) {
        float limit = Math.min(getWidth(), getHeight()) / 3f;
        float scale = Math.min(1f, limit / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        current = new StickerInfo(bitmap, new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
        stickers.put(nextKey++, current);
        invalidate();
    }

    public void setShowHelpToolFlag(boolean show) {
        showHelp = show;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                for (StickerInfo info : stickers.values()) {
                    if (info.rect.contains(x, y)) {
                        current = info;
                        dragging = true;
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    current.rect.offset(x - lastX, y - lastY);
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
        for (StickerInfo info : stickers.values()) {
            canvas.drawBitmap(info.bitmap, null, info.rect, bitmapPaint);
        }
        if (showHelp && current != null) {
            canvas.drawRect(current.rect, framePaint);
        }
    }
}
