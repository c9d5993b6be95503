package u6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class i_2 {
    public final FrameLayout a;
    public final ImageViewTouchBase b;
    public final ImageView c;
    public final ImageView d;
    public final RecyclerView e;

    private i_2(View root) {
        a = root.findViewById(R.id.flFilterAd);
        b = root.findViewById(R.id.ivFilterImg);
        c = root.findViewById(R.id.ivFilterBack);
        d = root.findViewById(R.id.ivFilterSave);
        e = root.findViewById(R.id.rvFilter);
    }

    public static i_2 bind(View root) {
        return new i_2(root);
    }
}
