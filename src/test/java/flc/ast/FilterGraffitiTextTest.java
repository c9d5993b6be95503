/*
 * Drives the filter, graffiti and text editors on the four-quarter picture, from home through the
 * picker to the saved result. The filter test picks two tiles in a row and expects the second to
 * apply to the original picture. The graffiti test draws a coloured stroke and erases part of it.
 * The text test checks the empty-input prompts, places text in a chosen colour, drags it and scans
 * the saved picture.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import flc.ast.activity.FilterActivity;
import flc.ast.activity.GraffitiActivity;
import flc.ast.activity.TextActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FilterGraffitiTextTest extends TestSupport {

    /**
     * Filtering shows a dialog while it works. This waits, within waitUntil's 20 seconds, until
     * the latest dialog has closed, so the next tap reaches the list.
     */
    private static void waitForProgress() {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void filterStartsFromTheOriginalAndSavesFullSize() throws Exception {
        addPicture(quarters(400, 300));
        FilterActivity filter = openEditor(R.id.tvHomeFilter, FilterActivity.class);
        backAsksFirst(filter, R.id.ivFilterBack);
        RecyclerView tiles = filter.findViewById(R.id.rvFilter);
        // The list offers twelve filters. The loop below relies on this count.
        assertEquals(12, tiles.getAdapter().getItemCount());
        tapItem(tiles, 1);
        waitForProgress();
        // A second filter is chosen only after the first has finished applying.
        tapItem(tiles, 3);
        waitForProgress();
        for (int i = 0; i < 12; i++) {
            assertEquals(i == 3, ((s6.FilterAdapter) tiles.getAdapter()).getItem(i).selected);
        }
        tap(filter.findViewById(R.id.ivFilterSave));
        Bitmap saved = saved(filter);
        // The saved picture keeps the full 400 px width rather than the on-screen size.
        assertEquals(400, saved.getWidth());
        // inverted red, not inverted grey: each filter starts from the original
        assertEquals(Color.CYAN, saved.getPixel(10, 10));
    }

    @Test
    public void graffitiDrawsInTheChosenColourAndErasesOnlyStrokes() throws Exception {
        addPicture(quarters(400, 300));
        GraffitiActivity graffiti = openEditor(R.id.tvHomeGraffiti, GraffitiActivity.class);
        backAsksFirst(graffiti, R.id.ivGraffitiBack);
        // Waits until the picture is laid out, then uses its on-screen rect to aim the strokes.
        RectF picture = shown(graffiti.findViewById(R.id.ivGraffitiImg));
        // The colour at position 2 is the one expected below as #FF7A7A.
        tapItem(graffiti.findViewById(R.id.rvGraffitiColor), 2);
        View canvas = graffiti.findViewById(R.id.dvGraffiti);
        // A quarter of the way down the shown picture lies in the red and green half.
        float y = picture.top + picture.height() / 4;
        // The stroke runs from just inside the left edge, through the centre, to just inside the
        // right edge. The last point is repeated so the final move lands before the lift.
        drag(canvas, picture.left + 5, y, picture.centerX(), y, picture.right - 5, y, picture.right - 5, y);
        tap(graffiti.findViewById(R.id.ivGraffitiEraser));
        // Picking the eraser swaps the size sliders: the eraser's appears and the brush's is
        // hidden.
        assertEquals(View.VISIBLE, graffiti.findViewById(R.id.sbGraffitiEraser).getVisibility());
        assertEquals(View.GONE, graffiti.findViewById(R.id.sbGraffitiBrush).getVisibility());
        float erased = picture.left + picture.width() / 8;
        // Erases from the left edge to 20 px past the one-eighth mark, so the checked point at one
        // eighth lies well inside the erased run.
        drag(canvas, picture.left, y, erased + 20, y, erased + 20, y);
        tap(graffiti.findViewById(R.id.ivGraffitiSave));
        Bitmap saved = saved(graffiti);
        // Seven eighths across is in the green quarter, so the stroke colour covering it proves
        // the brush painted there.
        assertEquals(Color.parseColor("#FF7A7A"), saved.getPixel((int) (picture.right - picture.width() / 8), (int) y));
        // Where the stroke was erased, the original red shows through, so the eraser removes
        // strokes but not the picture.
        assertEquals(Color.RED, saved.getPixel((int) erased, (int) y));
    }

    @Test
    public void textShowsOnThePictureInTheChosenColour() throws Exception {
        addPicture(quarters(400, 300));
        TextActivity text = openEditor(R.id.tvHomeText, TextActivity.class);
        backAsksFirst(text, R.id.ivTextBack);
        // With no text typed, both showing and saving only give the input prompt.
        tap(text.findViewById(R.id.ivTextShow));
        assertEquals(string(R.string.please_input_text), toast());
        tap(text.findViewById(R.id.ivTextSave));
        assertEquals(string(R.string.please_input_text), toast());

        RectF picture = shown(text.findViewById(R.id.ivTextImg));
        ((EditText) text.findViewById(R.id.etText)).setText("Hi");
        tap(text.findViewById(R.id.ivTextShow));
        // Colour item 1 is expected to draw black, since the scan below counts black pixels.
        tapItem(text.findViewById(R.id.rvTextColor), 1);
        View sticker = text.findViewById(R.id.tsvText);
        float cx = sticker.getWidth() / 2f;
        float cy = sticker.getHeight() / 2f;
        // Drags the text 80 px straight down from the sticker view's centre.
        drag(sticker, cx, cy, cx, cy + 80, cx, cy + 80);
        tap(text.findViewById(R.id.ivTextSave));
        Bitmap saved = saved(text);
        // Black pixels are split at 40 px below the centre, halfway along the drag. All of them
        // must fall below that line, and there must be more than 20, showing the text moved and
        // was saved.
        int above = 0;
        int below = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                int pixel = saved.getPixel(x, y);
                assertNotEquals("the edit frame is hidden", Color.WHITE, pixel);
                if (pixel == Color.BLACK) {
                    if (y > cy + 40) {
                        below++;
                    } else {
                        above++;
                    }
                }
            }
        }
        assertEquals(0, above);
        assertTrue(below > 20);
        // The picture's top left corner is still red underneath the text.
        assertEquals(Color.RED, saved.getPixel((int) picture.left + 5, (int) picture.top + 5));
    }
}
