/*
 * Holds the album screen's views. bind(View) wraps the inflated root, and the constructor looks up
 * each view once by id into a final field. Fields a to i each hold the view whose id is assigned
 * to them below, so code must use the letter that matches the wanted id.
 */
package u6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class ActivityAlbumBinding {
    public final FrameLayout a;
    public final FrameLayout b;
    public final ImageView c;
    public final FrameLayout d;
    public final RelativeLayout e;
    public final RecyclerView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;

    /**
     * findViewById takes its type from the field. A view of another class under an id throws
     * ClassCastException here, and a missing id leaves that field null.
     */
    private ActivityAlbumBinding(View root) {
        a = root.findViewById(R.id.flAlbumAd1);
        b = root.findViewById(R.id.flAlbumAd2);
        c = root.findViewById(R.id.ivAlbumBack);
        d = root.findViewById(R.id.ivAlbumMore);
        e = root.findViewById(R.id.rlAlbumClearView);
        f = root.findViewById(R.id.rvAlbumPicture);
        g = root.findViewById(R.id.tvAlbumCancel);
        h = root.findViewById(R.id.tvAlbumEmpty);
        i = root.findViewById(R.id.tvAlbumTitle);
    }

    /**
     * BaseAc's reflection needs exactly this public static bind(View) on a screen's binding type.
     */
    public static ActivityAlbumBinding bind(View root) {
        return new ActivityAlbumBinding(root);
    }
}
