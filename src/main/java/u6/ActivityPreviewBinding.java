/*
 * Holds the preview screen's back button and image view, found by id; PreviewActivity loads into
 * ivPreviewImg and finishes when ivPreviewBack is tapped.
 */
package u6;

import android.view.View;
import android.widget.ImageView;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class ActivityPreviewBinding {
    public final ImageView ivPreviewBack;
    public final ImageView ivPreviewImg;

    private ActivityPreviewBinding(View root) {
        ivPreviewBack = root.findViewById(R.id.ivPreviewBack);
        ivPreviewImg = root.findViewById(R.id.ivPreviewImg);
    }

    public static ActivityPreviewBinding bind(View root) {
        return new ActivityPreviewBinding(root);
    }
}
