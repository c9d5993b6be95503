/*
 * Crops one picture, given by the static imgPath, with an optional fixed aspect ratio and saves
 * the result as a PNG. initData decodes the file into mImgBitmap, shows it fitted to the screen
 * with scaling off, and after layout sets the crop rect to the displayed bitmap's rect. Choosing a
 * ratio item resets the crop rect to that bitmap rect with the item's ratio. saveImg maps the crop
 * rect into bitmap coordinates on a background thread, cuts that region out of mImgBitmap, saves
 * it and opens HomeActivity. Leaving by back or the close button goes through a confirmation
 * dialog.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import dlsbsm.lqsyaitech.tzfcjyb.R;

import e.MatrixHelper;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import s1.BitmapUtils;

import s6.CutAdapter;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

import t6.CutItem;

import u6.ActivityCutBinding;

public class CutActivity extends BaseAc<ActivityCutBinding> {

    /**
     * When this is null or empty, initData decodes nothing and fills no ratio list.
     */
    public static String imgPath = "";
    private Bitmap mImgBitmap;
    /**
     * Index of the selected ratio item; it starts at 0 because the first item is created selected.
     */
    private int oldPosition = 0;
    private CutAdapter cutAdapter;
    private Dialog myTipDialog;

    @Override
    public int onCreate() {
        return R.layout.activity_cut;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.a);
        // Closing asks for confirmation through the tip dialog instead of finishing at once.
        mDataBinding.d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTipDialog.show();
            }
        });
        mDataBinding.e.setOnClickListener(this);
        // Ratio items scroll horizontally in one row.
        mDataBinding.f.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        cutAdapter = new CutAdapter();
        mDataBinding.f.setAdapter(cutAdapter);
        cutAdapter.setOnItemClickListener(this);
        tipDialog();
    }

    @Override
    public void initData() {
        if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
            mImgBitmap = BitmapUtils.decodeFile(imgPath);
            mDataBinding.c.setImageBitmap(mImgBitmap);
            // Scaling is turned off, so the displayed image matrix stays as FIT_TO_SCREEN set it
            // while cropping.
            mDataBinding.c.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            mDataBinding.c.setScaleEnabled(false);
            // Posted so the bitmap rect is read after the view has laid out the image.
            mDataBinding.c.post(new Runnable() {
                @Override
                public void run() {
                    RectF bitmapRect = mDataBinding.c.getBitmapRect();
                    mDataBinding.b.setCropRect(bitmapRect);
                }
            });
            List<CutItem> list = new ArrayList<>();
            // Each ratio is width over height, e.g. "3:4" gives 0.75. The first entry
            // uses -1.
            list.add(new CutItem(getString(R.string.img_text), R.drawable.wu, -1, true));
            list.add(new CutItem("1:1", R.drawable.bili11, 1, false));
            // For example, "1:2" gives 0.5, so the crop height is twice its width.
            list.add(new CutItem("1:2", R.drawable.bili12, 1f / 2f, false));
            list.add(new CutItem("1:3", R.drawable.bili13, 1f / 3f, false));
            list.add(new CutItem("2:3", R.drawable.bili23, 2f / 3f, false));
            list.add(new CutItem("3:4", R.drawable.bili34, 3f / 4f, false));
            cutAdapter.setList(list);
        }
    }

    @Override
    public void onBackPressed() {
        // Back also asks for confirmation instead of finishing.
        myTipDialog.show();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The old item is cleared before the new one is set, so tapping the selected item again
        // leaves it selected.
        cutAdapter.getItem(oldPosition).selected = false;
        cutAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        cutAdapter.getItem(position).selected = true;
        cutAdapter.notifyItemChanged(position);
        // Each choice starts again from the whole displayed bitmap rect with the new ratio,
        // discarding earlier adjustments.
        mDataBinding.b.setCropRect(mDataBinding.c.getBitmapRect(), cutAdapter.getItem(position).ratio);
    }

    @Override
    public void onClickCallback(View v) {
        // Repeated fast clicks are ignored, including the dialog buttons, which share this
        // handler.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivCutSave:
                saveImg();
                break;
            case R.id.ivDialogTipCancel:
                myTipDialog.dismiss();
                break;
            case R.id.ivDialogTipRight:
                myTipDialog.dismiss();
                finish();
                break;
        }
    }

    private void saveImg() {
        showDialog(getString(R.string.save_picture_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                RectF cropRect = mDataBinding.b.getCropRect();
                Matrix imageViewMatrix = mDataBinding.c.getImageViewMatrix();
                // getValues fills the nine entries of the 3x3 matrix in row order.
                float[] values = new float[9];
                imageViewMatrix.getValues(values);
                // map the crop rect from view coordinates into bitmap coordinates
                MatrixHelper thumbImageMatrix = new MatrixHelper(values).compute();
                Matrix matrix = new Matrix();
                matrix.setValues(thumbImageMatrix.getMatrixValues());
                matrix.mapRect(cropRect);
                // The float bounds are truncated to int; for example, a crop rect from 10.7 to
                // 210.9 gives left 10 and width (int) 200.2 = 200.
                Bitmap bitmap = Bitmap.createBitmap(mImgBitmap, (int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height());
                BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG);
                // The empty string only signals completion to accept, which runs after the save.
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                dismissDialog();
                ToastUtils.showShort(R.string.save_suc);
                // HomeActivity is opened after the save, and this activity is not finished here.
                startActivity(HomeActivity.class);
            }
        });
    }

    /**
     * Same layout as the album confirmation, 95% of screen width and 20 pixels from the bottom;
     * its message is left as the layout gives it. Both buttons report to onClickCallback.
     */
    private void tipDialog() {
        myTipDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        myTipDialog.setContentView(inflate);
        myTipDialog.setCancelable(false);
        Window window = myTipDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (metrics.widthPixels * 0.95);
        attributes.y = 20;
        window.setAttributes(attributes);
        ImageView ivDialogTipCancel = inflate.findViewById(R.id.ivDialogTipCancel);
        ImageView ivDialogTipRight = inflate.findViewById(R.id.ivDialogTipRight);
        ivDialogTipCancel.setOnClickListener(this);
        ivDialogTipRight.setOnClickListener(this);
    }
}
