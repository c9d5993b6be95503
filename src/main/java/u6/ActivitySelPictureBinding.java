/*
 * Holds the picker's back button, confirm text and picture grid, found by id. SelPictureActivity
 * shows or hides confirm by mode and gives the grid three columns.
 */
package u6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class ActivitySelPictureBinding {
    public final ImageView ivSelPictureBack;
    public final TextView tvSelPictureConfirm;
    public final RecyclerView rvSelPicture;

    private ActivitySelPictureBinding(View root) {
        ivSelPictureBack = root.findViewById(R.id.ivSelPictureBack);
        tvSelPictureConfirm = root.findViewById(R.id.tvSelPictureConfirm);
        rvSelPicture = root.findViewById(R.id.rvSelPicture);
    }

    /**
     * Called reflectively by BaseAc with the inflated root.
     */
    public static ActivitySelPictureBinding bind(View root) {
        return new ActivitySelPictureBinding(root);
    }
}
