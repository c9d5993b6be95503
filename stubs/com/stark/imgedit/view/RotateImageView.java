/* Stand-in for the image-edit library's rotate view, which can't be had: previews the picture rotated by rotateAngle degrees and flipped, as the save draws it. */
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotateImageView extends View {

    /** Rotation angle in degrees; may exceed 360. */
    public int rotateAngle;
    /** Mirrors left-right (getScaleX() is -1); with the caller's added 180 degrees, a vertical flip. */
    public boolean flipVertical;
    /** Mirrors top-bottom (getScaleY() is -1); with the caller's added 180 degrees, a horizontal flip. */
    public boolean flipHorizontal;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private RectF shownRect;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** rect is the picture's fitted on-screen rect; the preview never shows the picture larger than that. */
    public void setImage(Bitmap bitmap, RectF rect) {
        this.bitmap = bitmap;
        shownRect = rect == null ? null : new RectF(rect);
        invalidate();
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    /** The picture's bounds after rotation by rotateAngle, in picture pixels, rounded to whole pixels; empty before setImage(). */
    public RectF getImageNewRect() {
        if (bitmap == null) {
            return new RectF();
        }
        double rad = Math.toRadians(rotateAngle);
        double cos = Math.abs(Math.cos(rad));
        double sin = Math.abs(Math.sin(rad));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        return new RectF(0, 0, Math.round(w * cos + h * sin), Math.round(w * sin + h * cos));
    }

    @Override
    public float getScaleX() {
        return flipVertical ? -1 : 1;
    }

    @Override
    public float getScaleY() {
        return flipHorizontal ? -1 : 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rotated = getImageNewRect();
        if (bitmap == null || rotated.isEmpty()) {
            return;
        }
        float scale = Math.min(getWidth() / rotated.width(), getHeight() / rotated.height());
        if (shownRect != null && !shownRect.isEmpty()) {
            scale = Math.min(scale, shownRect.width() / bitmap.getWidth());
        }
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(scale * getScaleX(), scale * getScaleY());
        canvas.rotate(rotateAngle);
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
        canvas.restore();
    }
}
