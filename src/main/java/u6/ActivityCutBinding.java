/*
 * Holds the crop screen's views, each found once by id: the flCutAd frame, the CropImageView, a
 * zoomable ImageViewTouchBase, the back and save buttons, and the rvCut list.
 */
package u6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class ActivityCutBinding {
    public final FrameLayout a;
    public final CropImageView b;
    public final ImageViewTouchBase c;
    public final ImageView d;
    public final ImageView e;
    public final RecyclerView f;

    /**
     * Lookups run only at bind time. A missing id leaves its field null, and a view of the wrong
     * class throws ClassCastException.
     */
    private ActivityCutBinding(View root) {
        a = root.findViewById(R.id.flCutAd);
        b = root.findViewById(R.id.cropCutView);
        c = root.findViewById(R.id.ivCutImg);
        d = root.findViewById(R.id.ivCutBack);
        e = root.findViewById(R.id.ivCutSave);
        f = root.findViewById(R.id.rvCut);
    }

    /**
     * The static bind(View) that BaseAc finds by reflection for a screen typed with this binding.
     */
    public static ActivityCutBinding bind(View root) {
        return new ActivityCutBinding(root);
    }
}
