/*
 * Shows one picture full screen. It loads the static imgPath into ivPreviewImg with Glide once, in
 * initData, and closes when back is tapped.
 */
package flc.ast.activity;

import android.view.View;

import com.bumptech.glide.Glide;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import flc.ast.BaseAc;
import u6.ActivityPreviewBinding;

/** Shows the picture at the static imgPath, which the caller sets before starting it. */
public class PreviewActivity extends BaseAc<ActivityPreviewBinding> {

    /**
     * Read only in initData, so changing it after the screen exists does not change that screen.
     */
    public static String imgPath = "";

    @Override
    public int onCreate() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView() {
        mDataBinding.ivPreviewBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Glide.with(this).load(imgPath).into(mDataBinding.ivPreviewImg);
    }

    @Override
    public void onClickCallback(View v) {
        // Back is the only view registered here, so any click closes the screen.
        finish();
    }
}
