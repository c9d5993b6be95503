/*
 * Holds the graffiti screen's views, each found once by id when bind(View) runs. They are: a
 * zoomable image, the DrawingView dvGraffiti, the flGraffitiImg frame, brush and eraser buttons
 * each paired with a SeekBar, the rvGraffitiColor list, and the back and save buttons.
 */
package u6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import com.vilyever.drawingview.DrawingView;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class ActivityGraffitiBinding {
    public final FrameLayout a;
    public final ImageViewTouchBase b;
    public final ImageView c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final DrawingView g;
    public final FrameLayout h;
    public final RecyclerView i;
    public final SeekBar j;
    public final SeekBar k;

    /**
     * Field types drive the generic findViewById; for example, if dvGraffiti were not a
     * DrawingView, the assignment to g would throw ClassCastException.
     */
    private ActivityGraffitiBinding(View root) {
        a = root.findViewById(R.id.flGraffitiAd);
        b = root.findViewById(R.id.ivGraffitiImg);
        c = root.findViewById(R.id.ivGraffitiBack);
        d = root.findViewById(R.id.ivGraffitiBrush);
        e = root.findViewById(R.id.ivGraffitiEraser);
        f = root.findViewById(R.id.ivGraffitiSave);
        g = root.findViewById(R.id.dvGraffiti);
        h = root.findViewById(R.id.flGraffitiImg);
        i = root.findViewById(R.id.rvGraffitiColor);
        j = root.findViewById(R.id.sbGraffitiBrush);
        k = root.findViewById(R.id.sbGraffitiEraser);
    }

    /**
     * BaseAc's reflective lookup calls this method with the inflated root, so its name and
     * parameter type must stay as they are.
     */
    public static ActivityGraffitiBinding bind(View root) {
        return new ActivityGraffitiBinding(root);
    }
}
