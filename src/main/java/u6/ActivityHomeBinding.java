/*
 * Holds the home screen's views found by id: the flHomeContainer fragment host and the seven
 * editor entries. HomeActivity puts the entries in an array whose order sets the editor kind.
 */
package u6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class ActivityHomeBinding {
    public final FrameLayout flHomeContainer;
    public final TextView tvHomeCut;
    public final TextView tvHomeFilter;
    public final TextView tvHomeGraffiti;
    public final TextView tvHomeMosaic;
    public final TextView tvHomeRotate;
    public final TextView tvHomeSticker;
    public final TextView tvHomeText;

    /**
     * Each lookup runs once. An id absent from the layout leaves its field null, and
     * HomeActivity's setOnClickListener on that field would then throw NullPointerException.
     */
    private ActivityHomeBinding(View root) {
        flHomeContainer = root.findViewById(R.id.flHomeContainer);
        tvHomeCut = root.findViewById(R.id.tvHomeCut);
        tvHomeFilter = root.findViewById(R.id.tvHomeFilter);
        tvHomeGraffiti = root.findViewById(R.id.tvHomeGraffiti);
        tvHomeMosaic = root.findViewById(R.id.tvHomeMosaic);
        tvHomeRotate = root.findViewById(R.id.tvHomeRotate);
        tvHomeSticker = root.findViewById(R.id.tvHomeSticker);
        tvHomeText = root.findViewById(R.id.tvHomeText);
    }

    /**
     * Public and static with a single View parameter, which is the form BaseAc invokes by
     * reflection.
     */
    public static ActivityHomeBinding bind(View root) {
        return new ActivityHomeBinding(root);
    }
}
