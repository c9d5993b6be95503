/*
 * Data for one grid picture; SelPictureActivity toggles selected in place and reads it back on
 * confirm.
 */
package t6;

/** A picture in a grid: its path, and selected when it is ticked. */
public class PictureItem {

    public String path;
    public boolean selected;

    public PictureItem(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }
}
