/*
 * Drives the mosaic and sticker editors on the 400 by 300 four-quarter picture. It checks saved
 * pixels against colours decoded from the app's own drawables. The mosaic test paints a stroke,
 * erases its left part and expects the texture at full resolution. The sticker test checks that
 * saving with no sticker does nothing, then adds two stickers, drags one and saves.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import com.stark.imgedit.view.StickerView;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import flc.ast.activity.MosaicActivity;
import flc.ast.activity.StickerActivity;

import java.time.Duration;

import org.junit.Test;

public class MosaicStickerTest extends TestSupport {

    /**
     * Decodes a drawable and reads the pixel at a fraction of its size; 0.5, 0.5 gives the centre.
     * This is the texture colour that a saved pixel should match.
     */
    private int colourOf(int drawable, float x, float y) {
        Bitmap bitmap = BitmapFactory.decodeResource(app.getResources(), drawable);
        return bitmap.getPixel((int) (bitmap.getWidth() * x), (int) (bitmap.getHeight() * y));
    }

    @Test
    public void mosaicPaintsTheTextureWhereDrawnOnTheFullPicture() throws Exception {
        addPicture(quarters(400, 300));
        MosaicActivity mosaic = openEditor(R.id.tvHomeMosaic, MosaicActivity.class);
        backAsksFirst(mosaic, R.id.ivMosaicTip);
        // The pattern picked here is checked below against the centre colour of m3.
        tapItem(mosaic.findViewById(R.id.rvMosaic), 2);
        RectF picture = shown(mosaic.findViewById(R.id.imageZoomView));
        View paint = mosaic.findViewById(R.id.mosaicPaintView);
        float y = picture.top + picture.height() / 4;
        // Paints across the whole width a quarter of the way down the shown picture. The final
        // point is repeated so the move arrives before the lift.
        drag(paint, picture.left + 2, y, picture.centerX(), y, picture.right - 2, y, picture.right - 2, y);
        tap(mosaic.findViewById(R.id.ivMosaicEraser));
        assertEquals(View.VISIBLE, mosaic.findViewById(R.id.sbEraser).getVisibility());
        // Erases from the left edge to 20 px past one eighth of the width.
        drag(paint, picture.left, y, picture.left + picture.width() / 8 + 20, y, picture.left + picture.width() / 8 + 20, y);
        tap(mosaic.findViewById(R.id.ivMosaicSave));
        Bitmap saved = saved(mosaic);
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());
        // the stroke lies a quarter down the full picture; erased at its left, painted at its right
        assertEquals(colourOf(R.drawable.m3, 0.5f, 0.5f), saved.getPixel(350, 75));
        // x 50 is one eighth of 400, inside the erased run, so the original red returns there.
        assertEquals(Color.RED, saved.getPixel(50, 75));
        // The bottom half was never touched, so yellow stays.
        assertEquals(Color.YELLOW, saved.getPixel(350, 225));
    }

    @Test
    public void stickersAreAddedDraggedAndSaved() throws Exception {
        addPicture(quarters(400, 300));
        StickerActivity sticker = openEditor(R.id.tvHomeSticker, StickerActivity.class);
        backAsksFirst(sticker, R.id.ivStickerTip);
        tap(sticker.findViewById(R.id.ivStickerSave));
        // Lets three seconds of posted work run. If a save had happened, it would have started
        // home by then.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(sticker).getNextStartedActivity());
        // Only the picture added above is in the media store, so saving with no sticker wrote
        // nothing.
        assertEquals(1, pictureCount());

        StickerView stickerView = sticker.findViewById(R.id.stickerView);
        tapItem(sticker.findViewById(R.id.rvSticker), 0);
        // Two taps on the same item add two stickers, one on top of the other at the centre.
        tapItem(sticker.findViewById(R.id.rvSticker), 0);
        assertEquals(2, stickerView.stickers.size());
        float cx = stickerView.getWidth() / 2f;
        float cy = stickerView.getHeight() / 2f;
        // Dragging from the centre 100 px down moves one sticker and leaves the other where it
        // was.
        drag(stickerView, cx, cy, cx, cy + 100, cx, cy + 100);
        tap(sticker.findViewById(R.id.ivStickerSave));
        Bitmap saved = saved(sticker);
        // Both positions are expected to show the centre colour of iv_tz1: one for the sticker
        // that stayed and one for the sticker that moved.
        int colour = colourOf(R.drawable.iv_tz1, 0.5f, 0.5f);
        assertEquals(colour, saved.getPixel((int) cx, (int) cy));
        assertEquals(colour, saved.getPixel((int) cx, (int) cy + 100));
    }
}
