/* Stand-in for the image-edit library's zoomable image view, which can't be had: shows the picture fitted and centred, and reports where it is drawn. */
package com.stark.imgedit.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picture only fitted and centred, through one fixed matrix that is rebuilt on a new
 * drawable, a new size or a display type; the scale flag is stored but never read, so nothing here
 * zooms or pans, unlike the library's ImageViewTouchBase, which can zoom and scroll the picture.
 */
public class ImageViewTouchBase extends ImageView {

    public enum DisplayType { FIT_TO_SCREEN }

    private final Matrix baseMatrix = new Matrix();
    private DisplayType displayType;
    private boolean scaleEnabled = true;

    public ImageViewTouchBase(Context context) {
        super(context);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        setScaleType(ScaleType.MATRIX);
        updateMatrix();
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Picture-to-view matrix; the picture is measured in bitmap pixels when the drawable holds a bitmap. */
    public Matrix getImageViewMatrix() {
        return new Matrix(baseMatrix);
    }

    public RectF getBitmapRect() {
        if (getDrawable() == null) {
            return null;
        }
        RectF rect = pictureRect();
        baseMatrix.mapRect(rect);
        return rect;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private RectF pictureRect() {
        Drawable d = getDrawable();
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        return b != null ? new RectF(0, 0, b.getWidth(), b.getHeight())
                : new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }

    private void updateMatrix() {
        Drawable d = getDrawable();
        if (displayType == null || d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF pic = pictureRect();
        if (pic.width() <= 0 || pic.height() <= 0) {
            return;
        }
        float scale = Math.min(getWidth() / pic.width(), getHeight() / pic.height());
        baseMatrix.setScale(scale, scale);
        baseMatrix.postTranslate((getWidth() - pic.width() * scale) / 2f, (getHeight() - pic.height() * scale) / 2f);
        // The drawable is drawn in its intrinsic size, which can differ from the bitmap's pixels.
        Matrix image = new Matrix(baseMatrix);
        image.preScale(pic.width() / d.getIntrinsicWidth(), pic.height() / d.getIntrinsicHeight());
        setImageMatrix(image);
    }
}
