/* Stand-in for the image-edit library's sticker record, which can't be had: one sticker's bitmap and where it sits. */
package u5;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class StickerInfo {

    public Bitmap bitmap;
    /** Where the sticker is drawn, in the sticker view's coordinates. */
    public RectF rect;

    public StickerInfo(Bitmap bitmap, RectF rect) {
        this.bitmap = bitmap;
        this.rect = rect;
    }
}
