/*
 * Shows a picture from the static imgPath with a grid of ten stickers; tapping one decodes its
 * drawable and adds it to stickerView over the picture. Saving does nothing unless stickerView
 * holds at least one sticker. When it does, the sticker helper tools are hidden and, after 500 ms,
 * a progress dialog appears. After another 1000 ms, rootContainer is captured as a bitmap, written
 * as PNG, and HomeActivity is opened. The exit dialog guards both the back key and the tip button.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import dlsbsm.lqsyaitech.tzfcjyb.R;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import s1.BitmapUtils;

import s6.StickerAdapter;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

import t6.StickerItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import u5.StickerInfo;

import u6.ActivityStickerBinding;

public class StickerActivity extends BaseAc<ActivityStickerBinding> {

    /**
     * Must be set before launch; if it is null or empty, neither the picture nor the sticker grid
     * is loaded.
     */
    public static String imgPath = "";
    private StickerAdapter stickerAdapter;//适配器
    private Dialog myTipDialog;//返回提示

    @Override
    public int onCreate() {
        return R.layout.activity_sticker;
    }

    @Override
    public void initData() {
        if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
            //设置原图
            Glide.with(this).load(imgPath).into(mDataBinding.imageZoomView);
            mDataBinding.imageZoomView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            mDataBinding.imageZoomView.setScaleEnabled(false);
            //设置适配器数据
            List<StickerItem> stickerItemList = new ArrayList<>();
            // All ten stickers start unselected; onItemClickCallback does not read this flag.
            stickerItemList.add(new StickerItem(R.drawable.iv_tz1, false));
            stickerItemList.add(new StickerItem(R.drawable.iv_tz2, false));
            stickerItemList.add(new StickerItem(R.drawable.iv_tz3, false));
            stickerItemList.add(new StickerItem(R.drawable.iv_tz4, false));
            stickerItemList.add(new StickerItem(R.drawable.iv_tz5, false));
            stickerItemList.add(new StickerItem(R.drawable.iv_tz6, false));
            stickerItemList.add(new StickerItem(R.drawable.iv_tz7, false));
            stickerItemList.add(new StickerItem(R.drawable.iv_tz8, false));
            stickerItemList.add(new StickerItem(R.drawable.iv_tz9, false));
            stickerItemList.add(new StickerItem(R.drawable.iv_tz10, false));
            stickerAdapter.setList(stickerItemList);
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.statView);
        mDataBinding.ivStickerTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTipDialog.show();
            }
        });
        mDataBinding.ivStickerSave.setOnClickListener(this);
        // Five columns, so the ten stickers fill two rows.
        mDataBinding.rvSticker.setLayoutManager(new GridLayoutManager(mContext, 5));
        stickerAdapter = new StickerAdapter();
        mDataBinding.rvSticker.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(this);
        tipDialog();
    }

    //设置点击事件
    @Override
    public void onClickCallback(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivStickerSave://保存
                // stickers is stickerView's map of placed stickers. If it is null or empty there
                // is nothing to save, and the tap is ignored without a message.
                boolean isEmpty = true;
                LinkedHashMap<Integer, StickerInfo> list_add = mDataBinding.stickerView.stickers;
                if (list_add != null && list_add.size() > 0) {
                    isEmpty = false;
                }
                if (!isEmpty) {
                    // The helper tools are hidden so they are not in the captured view, and the
                    // 500 ms delay gives the view time to redraw first.
                    mDataBinding.stickerView.setShowHelpToolFlag(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveImg();
                        }
                    }, 500);
                }
                break;
            case R.id.ivDialogTipRight:
                myTipDialog.dismiss();
                finish();
                break;
            case R.id.ivDialogTipCancel:
                myTipDialog.dismiss();
                break;
        }
    }

    //重写返回键监听
    @Override
    public void onBackPressed() {
        myTipDialog.show();
    }

    //点击应用
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Each tap decodes the drawable again and adds a new sticker, so tapping the same item
        // twice places two copies.
        StickerItem item = stickerAdapter.getItem(position);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), item.resId);
        mDataBinding.stickerView.addSticker(bitmap);
    }

    //保存图片
    private void saveImg() {
        showDialog(getString(R.string.save_picture_ing));
        // A further 1000 ms wait before the view is captured, with the progress dialog already
        // showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // The saved image is whatever rootContainer draws at this moment: the
                        // picture plus the placed stickers.
                        Bitmap bitmap = BitmapUtils.getBitmapFromView(mDataBinding.rootContainer);
                        BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG);
                        // The emitted value only signals completion; accept does not use it.
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String str) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_suc);
                        startActivity(HomeActivity.class);
                    }
                });
            }
        }, 1000);
    }

    //提示对话框
    private void tipDialog() {
        myTipDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        myTipDialog.setContentView(view);
        // Not cancelable: only the confirm and cancel buttons, handled in onClickCallback, close
        // it.
        myTipDialog.setCancelable(false);
        Window window = myTipDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 95% of the screen width, raised 20 pixels above the bottom edge.
        lp.width = (int) (displayMetrics.widthPixels * 0.95);
        lp.y = 20;
        window.setAttributes(lp);
        ImageView ivCancel = view.findViewById(R.id.ivDialogTipCancel);
        ImageView ivRight = view.findViewById(R.id.ivDialogTipRight);
        ivCancel.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }
}
