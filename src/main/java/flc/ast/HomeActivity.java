/*
 * Home screen: it places AlbumFragment in flHomeContainer and turns a tap on one of seven editor
 * entries into a picture pick. The choice is passed through SelPictureActivity's static fields,
 * which are set before the picker starts, because the picker reads them when it is created.
 */
package flc.ast;

import android.view.View;

import java.util.Arrays;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import flc.ast.activity.SelPictureActivity;
import flc.ast.fragment.AlbumFragment;
import u6.ActivityHomeBinding;

/** The launcher: the albums, and one entry for each editor, which first picks a picture. */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    /** The editors' entries, in the order of SelPictureActivity's kind (1 crop ... 7 text). */
    private View[] editorEntries;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // replace() swaps out any fragment already in the container instead of stacking another
        // one on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.flHomeContainer, new AlbumFragment()).commit();
        editorEntries = new View[]{mDataBinding.tvHomeCut, mDataBinding.tvHomeFilter, mDataBinding.tvHomeGraffiti,
                mDataBinding.tvHomeMosaic, mDataBinding.tvHomeRotate, mDataBinding.tvHomeSticker, mDataBinding.tvHomeText};
        // Each entry routes to onClickCallback, and no other view here uses this listener.
        for (View entry : editorEntries) {
            entry.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        // Resetting multi-select keeps a value left true by an earlier caller from carrying into
        // this single-picture pick.
        SelPictureActivity.isMore = false;
        // The entry's array index plus one is the kind. For example, tvHomeMosaic is at index 3,
        // which gives kind 4, the mosaic editor.
        SelPictureActivity.kind = Arrays.asList(editorEntries).indexOf(v) + 1;
        startActivity(SelPictureActivity.class);
    }
}
