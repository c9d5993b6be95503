package t6;

/** A filter tile: b when it is selected. */
public class g_2 {

    public String name;
    public int icon;
    public boolean b;

    public g_2(String name, int icon, boolean b) {
        this.name = name;
        this.icon = icon;
        this.b = b;
    }
}
