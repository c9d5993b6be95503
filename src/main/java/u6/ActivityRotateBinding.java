/*
 * Holds the rotate screen's views, each found once by id. They are: statView, the tip and save
 * buttons, the tvRotate90, tvRotateHorizontal and tvRotateVertical actions, a SeekBar, the
 * zoomable image, and the RotateImageView.
 */
package u6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.stark.imgedit.view.RotateImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import dlsbsm.lqsyaitech.tzfcjyb.R;

public final class ActivityRotateBinding {
    public final FrameLayout statView;
    public final ImageView ivRotateTip;
    public final ImageView ivRotateSave;
    public final TextView tvRotate90;
    public final TextView tvRotateHorizontal;
    public final TextView tvRotateVertical;
    public final SeekBar seekBar;
    public final ImageViewTouchBase imageZoomView;
    public final RotateImageView rotateImageView;

    /**
     * Each assignment casts to the field's type through findViewById's inferred generic, so
     * changing a view's class in the layout shows up here as ClassCastException. A missing id
     * gives null.
     */
    private ActivityRotateBinding(View root) {
        statView = root.findViewById(R.id.statView);
        ivRotateTip = root.findViewById(R.id.ivRotateTip);
        ivRotateSave = root.findViewById(R.id.ivRotateSave);
        tvRotate90 = root.findViewById(R.id.tvRotate90);
        tvRotateHorizontal = root.findViewById(R.id.tvRotateHorizontal);
        tvRotateVertical = root.findViewById(R.id.tvRotateVertical);
        seekBar = root.findViewById(R.id.seekBar);
        imageZoomView = root.findViewById(R.id.imageZoomView);
        rotateImageView = root.findViewById(R.id.rotateImageView);
    }

    /**
     * Must stay public static bind(View) for BaseAc's reflective call, which passes the inflated
     * root.
     */
    public static ActivityRotateBinding bind(View root) {
        return new ActivityRotateBinding(root);
    }
}
