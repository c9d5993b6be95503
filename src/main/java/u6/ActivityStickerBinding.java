/*
 * Holds the sticker screen's views, each found once by id: statView, the tip and save buttons, the
 * rvSticker list, a zoomable image, the StickerView, and the rootContainer frame.
 */
package u6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.stark.imgedit.view.StickerView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class ActivityStickerBinding {
    public final FrameLayout statView;
    public final ImageView ivStickerTip;
    public final ImageView ivStickerSave;
    public final RecyclerView rvSticker;
    public final ImageViewTouchBase imageZoomView;
    public final StickerView stickerView;
    public final FrameLayout rootContainer;

    /**
     * A missing id leaves its field null; a view of another class under an id throws
     * ClassCastException at its assignment.
     */
    private ActivityStickerBinding(View root) {
        statView = root.findViewById(R.id.statView);
        ivStickerTip = root.findViewById(R.id.ivStickerTip);
        ivStickerSave = root.findViewById(R.id.ivStickerSave);
        rvSticker = root.findViewById(R.id.rvSticker);
        imageZoomView = root.findViewById(R.id.imageZoomView);
        stickerView = root.findViewById(R.id.stickerView);
        rootContainer = root.findViewById(R.id.rootContainer);
    }

    /**
     * The entry point that BaseAc invokes reflectively with the inflated root.
     */
    public static ActivityStickerBinding bind(View root) {
        return new ActivityStickerBinding(root);
    }
}
