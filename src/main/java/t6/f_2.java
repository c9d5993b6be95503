package t6;

/** A picture in a grid: its path a, and b when it is ticked. */
public class f_2 {

    public String a;
    public boolean b;

    public f_2(String a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
