/*
 * Data for one mosaic tile; MosaicAdapter draws bitmap directly, and selected decides the
 * highlight on each bind.
 */
package t6;

import android.graphics.Bitmap;

/** A mosaic texture tile. */
public class MosaicItem {

    public Bitmap bitmap;
    public int resId;
    public boolean selected;

    public MosaicItem(Bitmap bitmap, int resId, boolean selected) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.selected = selected;
    }
}
