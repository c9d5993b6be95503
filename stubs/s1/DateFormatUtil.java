/* Stand-in for the maker's date-format cache, which can't be had. */
package s1;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class DateFormatUtil {

    /** Each thread's formats by pattern; never null. */
    public static final ThreadLocal<Map<String, SimpleDateFormat>> formatCache = ThreadLocal.withInitial(HashMap::new);
}
