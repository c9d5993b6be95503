/*
 * Holds the filter screen's views, each found once by id: the flFilterAd frame, the zoomable
 * image, the back and save buttons, and the rvFilter list.
 */
package u6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class ActivityFilterBinding {
    public final FrameLayout a;
    public final ImageViewTouchBase b;
    public final ImageView c;
    public final ImageView d;
    public final RecyclerView e;

    /**
     * A missing id gives a null field; a view of a different class under an id throws
     * ClassCastException at its assignment.
     */
    private ActivityFilterBinding(View root) {
        a = root.findViewById(R.id.flFilterAd);
        b = root.findViewById(R.id.ivFilterImg);
        c = root.findViewById(R.id.ivFilterBack);
        d = root.findViewById(R.id.ivFilterSave);
        e = root.findViewById(R.id.rvFilter);
    }

    /**
     * BaseAc calls this reflectively with the inflated root.
     */
    public static ActivityFilterBinding bind(View root) {
        return new ActivityFilterBinding(root);
    }
}
