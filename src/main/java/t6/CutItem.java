/*
 * Data for one crop tile; CutAdapter draws its name and icon and highlights it while selected is
 * true.
 */
package t6;

/** A crop ratio tile: ratio is width over height (-1 for free). */
public class CutItem {

    public String name;
    public int icon;
    public float ratio;
    public boolean selected;

    public CutItem(String name, int icon, float ratio, boolean selected) {
        this.name = name;
        this.icon = icon;
        this.ratio = ratio;
        this.selected = selected;
    }
}
