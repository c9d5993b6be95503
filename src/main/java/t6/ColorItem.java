/*
 * Data for one colour tile; ColorAdapter parses color and highlights the tile while selected.
 */
package t6;

/** A colour tile: color is a "#RRGGBB" string. */
public class ColorItem {

    public String color;
    public boolean selected;

    public ColorItem(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
