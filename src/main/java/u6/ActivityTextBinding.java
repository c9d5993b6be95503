/*
 * Holds the text screen's views, each found once by id. They are: the flTextAd and flTextImg
 * frames, the etText input, a zoomable image, the back, show and save buttons, the rvTextColor
 * list, and the TextStickerView tsvText.
 */
package u6;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.stark.imgedit.view.TextStickerView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class ActivityTextBinding {
    public final FrameLayout a;
    public final EditText b;
    public final ImageViewTouchBase c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final FrameLayout g;
    public final RecyclerView h;
    public final TextStickerView i;

    /**
     * Lookups happen only here. A missing id leaves its field null, and a view of another class
     * throws ClassCastException.
     */
    private ActivityTextBinding(View root) {
        a = root.findViewById(R.id.flTextAd);
        b = root.findViewById(R.id.etText);
        c = root.findViewById(R.id.ivTextImg);
        d = root.findViewById(R.id.ivTextBack);
        e = root.findViewById(R.id.ivTextShow);
        f = root.findViewById(R.id.ivTextSave);
        g = root.findViewById(R.id.flTextImg);
        h = root.findViewById(R.id.rvTextColor);
        i = root.findViewById(R.id.tsvText);
    }

    /**
     * BaseAc calls this by reflection, so it must stay public, static and take one View.
     */
    public static ActivityTextBinding bind(View root) {
        return new ActivityTextBinding(root);
    }
}
