/*
 * Data for one filter tile; FilterAdapter shows its icon and name and highlights it while
 * selected.
 */
package t6;

/** A filter tile. */
public class FilterItem {

    public String name;
    public int icon;
    public boolean selected;

    public FilterItem(String name, int icon, boolean selected) {
        this.name = name;
        this.icon = icon;
        this.selected = selected;
    }
}
