/*
 * Picture picker driven by two static fields that the caller sets before starting it. Pictures
 * load only once the read permission is held: either right away in initData, or after the grant
 * arrives in onRequestPermissionsResult. The list comes from MediaStore and fills a three-column
 * PictureAdapter grid whose isSelectMode mirrors isMore, so ticks are drawn only in that mode.
 */
package flc.ast.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dlsbsm.lqsyaitech.tzfcjyb.R;

import flc.ast.BaseAc;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import s6.PictureAdapter;

import stark.common.basic.utils.RxUtil;

import t6.PictureItem;

import u6.ActivitySelPictureBinding;

/**
 * Lists the device's pictures, newest first. With isMore the user ticks several and confirms,
 * and they come back as the LIST_PATH extra; otherwise one tap opens the editor of kind
 * (1 crop, 2 filter, 3 graffiti, 4 mosaic, 5 rotate, 6 sticker, 7 text) on that picture.
 */
public class SelPictureActivity extends BaseAc<ActivitySelPictureBinding> {

    public static boolean isMore = false;
    public static int kind = 0;
    /**
     * API 33 and above use READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE; the same
     * string is both checked and requested.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    private PictureAdapter pictureAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_picture;
    }

    @Override
    public void initView() {
        mDataBinding.ivSelPictureBack.setOnClickListener(this);
        mDataBinding.tvSelPictureConfirm.setOnClickListener(this);
        // Confirm is only useful with several picks, so it is hidden in single mode.
        mDataBinding.tvSelPictureConfirm.setVisibility(isMore ? View.VISIBLE : View.GONE);
        mDataBinding.rvSelPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
        pictureAdapter = new PictureAdapter();
        // Copied once here, so changing isMore while the screen is open has no effect on it.
        pictureAdapter.isSelectMode = isMore;
        mDataBinding.rvSelPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        if (checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        } else {
            // Request code 1. If the user denies, loadPictures never runs and the grid stays
            // empty.
            requestPermissions(new String[]{PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which a cancelled request can give, is treated like a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        }
    }

    private void loadPictures() {
        RxUtil.create(new RxUtil.Callback<List<PictureItem>>() {
            @Override
            public void doBackground(ObservableEmitter<List<PictureItem>> emitter) {
                // The list starts empty, so a null cursor still emits an empty list rather than
                // nothing.
                List<PictureItem> list = new ArrayList<>();
                // Only the DATA column, the file path, is read. Rows are sorted newest DATE_ADDED
                // first, and _ID descending breaks ties between pictures added in the same second;
                // try-with-resources closes the cursor.
                try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC")) {
                    while (cursor != null && cursor.moveToNext()) {
                        list.add(new PictureItem(cursor.getString(0), false));
                    }
                }
                // Emits once, with the whole list.
                emitter.onNext(list);
            }

            @Override
            public void accept(List<PictureItem> list) {
                // setList replaces whatever the grid showed before.
                pictureAdapter.setList(list);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        // Only confirm sets a result. Back goes straight to finish(), so the caller gets
        // Activity's default RESULT_CANCELED with no extra.
        if (v.getId() == R.id.tvSelPictureConfirm) {
            ArrayList<String> listPath = new ArrayList<>();
            // Paths keep grid order, newest first. For example, ticking the first and third
            // pictures gives those two paths in that order, and ticking none returns an empty list
            // under LIST_PATH.
            for (PictureItem item : pictureAdapter.getValidData()) {
                if (item.selected) {
                    listPath.add(item.path);
                }
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("LIST_PATH", listPath));
        }
        finish();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PictureItem item = pictureAdapter.getItem(position);
        if (isMore) {
            // Toggling a tick redraws only that row; the screen stays open until confirm or back.
            item.selected = !item.selected;
            pictureAdapter.notifyItemChanged(position);
            return;
        }
        Class<?> editor;
        // The editor's static imgPath is set before the editor starts, since it reads that path
        // when created. The initial kind 0, and any value outside 1 to 7, falls to the default
        // text editor.
        switch (kind) {
            case 1:
                CutActivity.imgPath = item.path;
                editor = CutActivity.class;
                break;
            case 2:
                FilterActivity.imgPath = item.path;
                editor = FilterActivity.class;
                break;
            case 3:
                GraffitiActivity.imgPath = item.path;
                editor = GraffitiActivity.class;
                break;
            case 4:
                MosaicActivity.imgPath = item.path;
                editor = MosaicActivity.class;
                break;
            case 5:
                RotateActivity.imgPath = item.path;
                editor = RotateActivity.class;
                break;
            case 6:
                StickerActivity.imgPath = item.path;
                editor = StickerActivity.class;
                break;
            default:
                TextActivity.imgPath = item.path;
                editor = TextActivity.class;
                break;
        }
        startActivity(editor);
        // Finishing takes the picker off the back stack, so leaving the editor returns to the
        // screen that opened the picker.
        finish();
    }
}
