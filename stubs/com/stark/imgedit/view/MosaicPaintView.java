/* Stand-in for the image-edit library's mosaic paint view, which can't be had: finger strokes paint a repeating texture into a layer, or erase it. */
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MosaicPaintView extends View {

    private final Paint brushPaint = strokePaint();
    private final Paint eraserPaint = strokePaint();
    private Bitmap layer;
    private Canvas layerCanvas;
    private boolean eraser;
    private float lastX, lastY;

    public MosaicPaintView(Context context) {
        this(context, null);
    }

    public MosaicPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushPaint.setStrokeWidth(15);
        eraserPaint.setStrokeWidth(15);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private static Paint strokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    public void setMosaicBitmap(Bitmap bitmap) {
        brushPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public void setWidth(int width) {
        brushPaint.setStrokeWidth(width);
    }

    public void setEraserWidth(int width) {
        eraserPaint.setStrokeWidth(width);
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    /** The stroke layer: an ARGB_8888 bitmap of the view's size, in view pixels; null before the view has a size. */
    public Bitmap getPaintBit() {
        return layer;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Paint paint = eraser ? eraserPaint : brushPaint;
        if (layer == null || (!eraser && paint.getShader() == null)) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                layerCanvas.drawPoint(x, y, paint);
                break;
            case MotionEvent.ACTION_MOVE:
                layerCanvas.drawLine(lastX, lastY, x, y, paint);
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }
}
