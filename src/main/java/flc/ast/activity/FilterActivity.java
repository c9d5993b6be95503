/*
 * Lets the user apply one of twelve preset filters to the image at the static imgPath and save the
 * result. initView creates the horizontal filter list, its adapter and the exit dialog. initData
 * then decodes the image, loads it into binding view b and fills the adapter with twelve items,
 * only the first marked selected. Tapping an item moves the selected flag from oldPosition to the
 * tapped row and runs setFilter, which filters a fresh copy of mImgBitmap into mFilterBitmap.
 * Saving writes mFilterBitmap, or mImgBitmap if no filter has produced one, and then opens
 * HomeActivity.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.imgedit.fliter.PhotoProcessing;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import dlsbsm.lqsyaitech.tzfcjyb.R;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import s1.BitmapUtils;

import s6.FilterAdapter;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

import t6.FilterItem;

import u6.ActivityFilterBinding;

public class FilterActivity extends BaseAc<ActivityFilterBinding> {

    /**
     * Must be set before this activity starts; when it is null or empty, initData returns early
     * and the filter list stays empty.
     */
    public static String imgPath = "";
    private Bitmap mImgBitmap;
    private Bitmap mFilterBitmap;
    private FilterAdapter filterAdapter;
    private Dialog myTipDialog;

    /**
     * Starts at 0 because initData creates item 0 already selected.
     */
    private int oldPosition = 0;

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The old flag is cleared before the new one is set, so tapping the row already selected
        // leaves it selected. For example, tapping row 3 after row 0 clears row 0 and sets row 3.
        filterAdapter.getItem(oldPosition).selected = false;
        filterAdapter.notifyItemChanged(oldPosition);
        
        oldPosition = position;
        
        filterAdapter.getItem(position).selected = true;
        filterAdapter.notifyItemChanged(position);
        
        setFilter(position);
    }
    private void saveImg(Bitmap bitmap) {
        showDialog(getString(R.string.save_picture_ing));
        // Saving starts 1000 ms after the progress dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG);
                        // The emitted empty string only signals completion; accept ignores
                        // picPath.
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String picPath) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_suc);
                        startActivity(HomeActivity.class);
                    }
                });
            }
        }, 1000);
    }

    private void setFilter(int position) {
        showDialog(getString(R.string.set_filter_ing));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // Filtering a mutable ARGB_8888 copy leaves mImgBitmap untouched, so each filter
                // starts from the unfiltered image and filters never stack.
                Bitmap bitmap = Bitmap.createBitmap(mImgBitmap.copy(Bitmap.Config.ARGB_8888, true));
                // The list position, 0 to 11, is passed straight through as the filter index.
                PhotoProcessing.applyFilter(bitmap, position);
                emitter.onNext(bitmap);
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                if (bitmap != null) {
                    mFilterBitmap = bitmap;
                    mDataBinding.b.setImageBitmap(mFilterBitmap);
                }
            }
        });
    }
    private void tipDialog() {
        // The dialog cannot be cancelled, so only its two views close it. It sits at the bottom,
        // 20 px up, and takes 95% of the screen width: on a 1080 px wide screen that is (int)
        // 1026.0 = 1026 px.
        myTipDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        myTipDialog.setContentView(view);
        myTipDialog.setCancelable(false);
        Window window = myTipDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.widthPixels * 0.95);
        p.y = 20;
        window.setAttributes(p);

        ImageView ivCancel = view.findViewById(R.id.ivDialogTipCancel);
        ImageView ivRight = view.findViewById(R.id.ivDialogTipRight);
        ivCancel.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Needs filterAdapter, which initView creates.
        if (imgPath == null || TextUtils.isEmpty(imgPath)) {
            return;
        }
        mImgBitmap = BitmapUtils.decodeFile(imgPath);
        Glide.with(this).load(imgPath).into(mDataBinding.b);
        mDataBinding.b.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        mDataBinding.b.setScaleEnabled(false);

        // The filters array must hold at least twelve entries. Item i gets strings[i] and drawable
        // filter_(i+1).
        String[] strings = getResources().getStringArray(R.array.filters);
        List<FilterItem> filterList = new ArrayList<>();
        filterList.add(new FilterItem(strings[0], R.drawable.filter_1, true));
        filterList.add(new FilterItem(strings[1], R.drawable.filter_2, false));
        filterList.add(new FilterItem(strings[2], R.drawable.filter_3, false));
        filterList.add(new FilterItem(strings[3], R.drawable.filter_4, false));
        filterList.add(new FilterItem(strings[4], R.drawable.filter_5, false));
        filterList.add(new FilterItem(strings[5], R.drawable.filter_6, false));
        filterList.add(new FilterItem(strings[6], R.drawable.filter_7, false));
        filterList.add(new FilterItem(strings[7], R.drawable.filter_8, false));
        filterList.add(new FilterItem(strings[8], R.drawable.filter_9, false));
        filterList.add(new FilterItem(strings[9], R.drawable.filter_10, false));
        filterList.add(new FilterItem(strings[10], R.drawable.filter_11, false));
        filterList.add(new FilterItem(strings[11], R.drawable.filter_12, false));
        filterAdapter.setList(filterList);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.a);
        mDataBinding.c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTipDialog.show();
            }
        });
        mDataBinding.d.setOnClickListener(this);

        mDataBinding.e.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        filterAdapter = new FilterAdapter();
        mDataBinding.e.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this);

        tipDialog();
    }

    /**
     * Back does not finish directly; it asks through the dialog first, whose confirm view calls
     * finish.
     */
    @Override
    public void onBackPressed() {
        myTipDialog.show();
    }

    @Override
    public void onClickCallback(View v) {
        // Taps that FastClickUtil reports as too fast are dropped, so one rapid double tap cannot
        // start two saves.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivDialogTipCancel:
                myTipDialog.dismiss();
                break;
            case R.id.ivDialogTipRight:
                myTipDialog.dismiss();
                finish();
                break;
            case R.id.ivFilterSave:
                // If no filter was chosen, the unfiltered decoded image is saved.
                saveImg(mFilterBitmap == null ? mImgBitmap : mFilterBitmap);
                break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_filter;
    }
}
