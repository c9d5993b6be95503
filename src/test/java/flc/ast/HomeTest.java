/*
 * Checks two home paths: the mosaic entry opens the picker with kind 4 and clears isMore, and a
 * single pick hands the editor the picked picture's path.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import flc.ast.activity.RotateActivity;
import flc.ast.activity.SelPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends TestSupport {

    @Test
    public void editorEntryOpensThePickerForThatEditor() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Set first, so the check at the end proves that the entry clears it.
        SelPictureActivity.isMore = true;
        tap(home.findViewById(R.id.tvHomeMosaic));
        next(home, SelPictureActivity.class);
        assertEquals(4, SelPictureActivity.kind);
        assertFalse(SelPictureActivity.isMore);
    }

    @Test
    public void singlePickOpensTheEditorOnThatPicture() throws Exception {
        String path = addPicture(quarters(40, 30));
        openEditor(R.id.tvHomeRotate, RotateActivity.class);
        // The path is the media store's DATA value for the picture added above.
        assertEquals(path, RotateActivity.imgPath);
    }
}
