/* Stand-in for the maker's double-tap guard, which can't be had. */
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {

    private static final long INTERVAL = 500;
    private static long lastClickTime = -INTERVAL;

    /** True when this call comes less than INTERVAL ms after the previous one. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long passed = now - lastClickTime;
        lastClickTime = now;
        return passed >= 0 && passed < INTERVAL;
    }
}
