/*
 * Drives the crop and rotate editors end to end on a 400 by 300 picture of four coloured quarters.
 * Each test reaches its editor through home and the picker, acts on it, and then compares what the
 * view draws with the picture that the save puts in the media store. In the crop tests, ratio item
 * 1 yields a square frame as tall as the picture. The rotate tests turn, mirror or slide the
 * picture and check where the red quarter ends up.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.RotateImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import flc.ast.activity.CutActivity;
import flc.ast.activity.RotateActivity;

import org.junit.Test;

public class CropRotateTest extends TestSupport {

    @Test
    public void cropSavesTheFramedPartAtFullSize() throws Exception {
        // In this picture red covers x 0 to 199 and y 0 to 149, green lies to its right, and blue
        // and yellow lie below them.
        addPicture(quarters(400, 300));
        CutActivity cut = openEditor(R.id.tvHomeCut, CutActivity.class);
        // The back check runs before any edit. It ends with the tip dialog still open, which the
        // later taps simply ignore.
        backAsksFirst(cut, R.id.ivCutBack);
        RecyclerView ratios = cut.findViewById(R.id.rvCut);
        tapItem(ratios, 1);
        // Exactly one ratio is marked selected. Reading index 5 needs the adapter to hold at least
        // six items.
        for (int i = 0; i < 6; i++) {
            assertEquals(i == 1, ((s6.CutAdapter) ratios.getAdapter()).getItem(i).selected);
        }
        // The chosen ratio is also marked visibly by a background on its item view.
        assertTrue(ratios.findViewHolderForAdapterPosition(1).itemView.getBackground() != null);
        CropImageView crop = cut.findViewById(R.id.cropCutView);
        RectF frame = crop.getCropRect();
        RectF picture = ((ImageViewTouchBase) cut.findViewById(R.id.ivCutImg)).getBitmapRect();
        // Together these checks pin the frame: square, as tall as the picture and centred, so on
        // screen it covers the picture's middle three quarters of width.
        assertEquals(frame.width(), frame.height(), 0.5f);
        assertEquals(picture.height(), frame.height(), 0.5f);
        assertEquals(picture.centerX(), frame.centerX(), 0.5f);

        tap(cut.findViewById(R.id.ivCutSave));
        Bitmap square = saved(cut);
        // The saved square is measured in picture pixels (300 = full height), so the crop is
        // mapped back to full resolution, not saved at display size. One pixel of rounding is
        // allowed.
        assertEquals(300, square.getWidth(), 1);
        assertEquals(300, square.getHeight(), 1);
        // the middle square: its red part ends at the picture's middle, 150 px in
        assertEquals(Color.RED, square.getPixel(145, 10));
        // Square x 155 is picture x 205, just past the red and green border.
        assertEquals(Color.GREEN, square.getPixel(155, 10));
        // Row 290 is in the bottom half, so the right side of the square shows yellow.
        assertEquals(Color.YELLOW, square.getPixel(155, 290));
    }

    @Test
    public void cropFrameMovesWithTheFinger() throws Exception {
        addPicture(quarters(400, 300));
        CutActivity cut = openEditor(R.id.tvHomeCut, CutActivity.class);
        tapItem(cut.findViewById(R.id.rvCut), 1);
        CropImageView crop = cut.findViewById(R.id.cropCutView);
        RectF frame = crop.getCropRect();
        // Down at the frame's centre, a move 200 px left, then up at that same point. The repeated
        // last point makes the move arrive before the lift.
        drag(crop, frame.centerX(), frame.centerY(), frame.centerX() - 200, frame.centerY(), frame.centerX() - 200, frame.centerY());
        // The frame stops at the picture's left edge rather than following the finger off it.
        assertEquals(((ImageViewTouchBase) cut.findViewById(R.id.ivCutImg)).getBitmapRect().left, crop.getCropRect().left, 0.5f);
        tap(cut.findViewById(R.id.ivCutSave));
        Bitmap left = saved(cut);
        // With the frame clamped at x 0, the 300 px crop holds red up to x 199 and green from 200.
        assertEquals(Color.RED, left.getPixel(195, 10));
        assertEquals(Color.GREEN, left.getPixel(205, 10));
    }

    /**
     * Renders the view into an offscreen bitmap of its own size and reads the pixel at dx, dy from
     * its centre, positive dy being downward. This lets the tests check what the screen shows
     * without relying on window attachment.
     */
    private static int onScreen(View view, float dx, float dy) {
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(screen));
        return screen.getPixel((int) (view.getWidth() / 2 + dx), (int) (view.getHeight() / 2 + dy));
    }

    @Test
    public void rotateSavesWhatTheScreenShows() throws Exception {
        addPicture(quarters(400, 300));
        RotateActivity rotate = openEditor(R.id.tvHomeRotate, RotateActivity.class);
        backAsksFirst(rotate, R.id.ivRotateTip);
        // Saving before any change only toasts the prompt. No activity starts, and no picture is
        // written.
        tap(rotate.findViewById(R.id.ivRotateSave));
        assertEquals(string(R.string.please_edit_img), toast());

        tap(rotate.findViewById(R.id.tvRotate90));
        // Clicking straight after the tap skips tap's one-second wait, so the double-tap guard
        // drops it and the angle stays at 90.
        rotate.findViewById(R.id.tvRotate90).performClick();
        RotateImageView screen = rotate.findViewById(R.id.rotateImageView);
        assertEquals("a second tap at once is ignored", 90, screen.rotateAngle);
        assertEquals(View.VISIBLE, screen.getVisibility());
        // turned a quarter clockwise: red goes to the top right, blue to the top left
        assertEquals(Color.RED, onScreen(screen, 20, -20));
        assertEquals(Color.BLUE, onScreen(screen, -20, -20));
        tap(rotate.findViewById(R.id.ivRotateSave));
        Bitmap turned = saved(rotate);
        // A quarter turn swaps the sides: 400 by 300 becomes 300 by 400.
        assertEquals(300, turned.getWidth());
        assertEquals(400, turned.getHeight());
        // x 290 of 300 is the top right, where red should land after a clockwise turn.
        assertEquals(Color.RED, turned.getPixel(290, 10));
        assertEquals(Color.BLUE, turned.getPixel(10, 10));
    }

    @Test
    public void flipsMirrorAsTheirButtonsSay() throws Exception {
        // Each row holds a button id, then the x and y where red should sit in the saved 400 by
        // 300 picture. Horizontal sends red to the top right, and vertical sends it to the bottom
        // left.
        int[][] flips = {{R.id.tvRotateHorizontal, 390, 10}, {R.id.tvRotateVertical, 10, 290}};
        for (int[] flip : flips) {
            // Each pass adds a new unmirrored picture and opens a fresh editor, so the second flip
            // does not start from the first pass's result.
            addPicture(quarters(400, 300));
            RotateActivity rotate = openEditor(R.id.tvHomeRotate, RotateActivity.class);
            tap(rotate.findViewById(flip[0]));
            View screen = rotate.findViewById(R.id.rotateImageView);
            // Converts the saved position to a screen offset: x past 200 means right of centre,
            // and y past 150 means below it.
            assertEquals(Color.RED, onScreen(screen, flip[1] > 200 ? 20 : -20, flip[2] > 150 ? 20 : -20));
            tap(rotate.findViewById(R.id.ivRotateSave));
            Bitmap mirrored = saved(rotate);
            assertEquals(400, mirrored.getWidth());
            assertEquals(Color.RED, mirrored.getPixel(flip[1], flip[2]));
        }
    }

    @Test
    public void sliderTurnsToItsAngleAndLeavingSavesNothing() throws Exception {
        addPicture(quarters(400, 300));
        RotateActivity rotate = openEditor(R.id.tvHomeRotate, RotateActivity.class);
        View slider = rotate.findViewById(R.id.seekBar);
        float middle = slider.getWidth() / 2f;
        // A down and an up at the slider's middle, with no move, should set its midpoint value.
        drag(slider, middle, slider.getHeight() / 2f, middle, slider.getHeight() / 2f);
        RotateImageView screen = rotate.findViewById(R.id.rotateImageView);
        // The middle of the slider corresponds to 180 degrees, with two degrees allowed for
        // rounding.
        assertEquals(180, screen.rotateAngle, 2);
        // Half a turn moves red from the top left to the bottom right.
        assertEquals(Color.RED, onScreen(screen, 20, 20));
        // The back icon raises the tip dialog. Confirming it must leave without adding a second
        // picture.
        tap(rotate.findViewById(R.id.ivRotateTip));
        confirmLeaves(rotate);
    }
}
