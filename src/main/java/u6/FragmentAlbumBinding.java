/*
 * Holds the album-grid fragment's views found by id: two frames, the ivAlbumAddPrivateAlbum
 * button, and the rvAlbums grid, which the test reaches through the host activity.
 */
package u6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class FragmentAlbumBinding {
    public final FrameLayout a;
    public final FrameLayout b;
    public final ImageView c;
    public final RecyclerView d;

    private FragmentAlbumBinding(View root) {
        a = root.findViewById(R.id.flAlbumsAd1);
        b = root.findViewById(R.id.flAlbumsAd2);
        c = root.findViewById(R.id.ivAlbumAddPrivateAlbum);
        d = root.findViewById(R.id.rvAlbums);
    }

    /**
     * Static factory in the same bind(View) form as the activity bindings.
     */
    public static FragmentAlbumBinding bind(View root) {
        return new FragmentAlbumBinding(root);
    }
}
