/*
 * Data for one sticker tile: a drawable resource id plus the highlight flag.
 */
package t6;

/** A sticker tile. */
public class StickerItem {

    public int resId;
    public boolean selected;

    public StickerItem(int resId, boolean selected) {
        this.resId = resId;
        this.selected = selected;
    }
}
