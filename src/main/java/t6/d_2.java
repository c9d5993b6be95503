package t6;

/** A crop ratio tile: c is width over height (-1 for free), d when it is selected. */
public class d_2 {

    public String name;
    public int icon;
    public float c;
    public boolean d;

    public d_2(String name, int icon, float c, boolean d) {
        this.name = name;
        this.icon = icon;
        this.c = c;
        this.d = d;
    }
}
