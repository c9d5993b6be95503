/*
 * Holds the mosaic screen's views, each found once by id. They are: statView, the tip and save
 * buttons, the brush and eraser buttons with their sbBrush and sbEraser SeekBars, the rvMosaic
 * list, a zoomable image, and the MosaicPaintView.
 */
package u6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.stark.imgedit.view.MosaicPaintView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class ActivityMosaicBinding {
    public final FrameLayout statView;
    public final ImageView ivMosaicTip;
    public final ImageView ivMosaicSave;
    public final ImageView ivMosaicBrush;
    public final ImageView ivMosaicEraser;
    public final RecyclerView rvMosaic;
    public final SeekBar sbBrush;
    public final SeekBar sbEraser;
    public final ImageViewTouchBase imageZoomView;
    public final MosaicPaintView mosaicPaintView;

    /**
     * Every field is looked up by the id of the same name. An id missing from the layout leaves
     * that field null, and a view of another class under the id throws ClassCastException at its
     * assignment.
     */
    private ActivityMosaicBinding(View root) {
        statView = root.findViewById(R.id.statView);
        ivMosaicTip = root.findViewById(R.id.ivMosaicTip);
        ivMosaicSave = root.findViewById(R.id.ivMosaicSave);
        ivMosaicBrush = root.findViewById(R.id.ivMosaicBrush);
        ivMosaicEraser = root.findViewById(R.id.ivMosaicEraser);
        rvMosaic = root.findViewById(R.id.rvMosaic);
        sbBrush = root.findViewById(R.id.sbBrush);
        sbEraser = root.findViewById(R.id.sbEraser);
        imageZoomView = root.findViewById(R.id.imageZoomView);
        mosaicPaintView = root.findViewById(R.id.mosaicPaintView);
    }

    /**
     * Matches the public static bind(View) signature that BaseAc invokes reflectively with the
     * already inflated root.
     */
    public static ActivityMosaicBinding bind(View root) {
        return new ActivityMosaicBinding(root);
    }
}
