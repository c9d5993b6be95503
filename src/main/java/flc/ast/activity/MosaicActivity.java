/*
 * Lets the user paint a mosaic texture over a picture loaded from the static imgPath, then save
 * the merged result. initView builds the texture strip adapter, the button listeners and the exit
 * dialog. initData then decodes the picture, sets up the pen through initPen and fills the strip,
 * so initView must run first because initData uses mosaicAdapter. The brush and eraser buttons
 * switch mosaicPaintView between painting and erasing and show the matching width slider, and
 * picking a strip item changes the texture. Saving draws the paint layer onto a copy of the
 * original inside an Rx callback, writes it as PNG and opens HomeActivity.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import dlsbsm.lqsyaitech.tzfcjyb.R;

import e.MatrixHelper;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import s1.BitmapUtils;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

import s6.MosaicAdapter;

import t6.MosaicItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import u6.ActivityMosaicBinding;

public class MosaicActivity extends BaseAc<ActivityMosaicBinding> {

    /**
     * Path of the image to edit, read once in initData. It must be set before this activity
     * starts; a null or empty value leaves the view blank and the strip with no items.
     */
    public static String imgPath = "";
    /**
     * Decoded original. saveImg copies it as the base of the saved image, so the paint layer is
     * drawn in this bitmap's pixel space.
     */
    private Bitmap myBitmap;//显示图片
    /**
     * Current brush width. The default of 15 is what slider progress 5 gives under the mapping
     * progress * 2 + 5 used in initPen.
     */
    private int paintWidth = 15;//画笔宽
    private int eraserWidth = 15;//橡皮宽
    private MosaicAdapter mosaicAdapter;//适配器
    private Dialog myTipDialog;//返回提示
    /**
     * Index of the strip item now marked selected. It starts at 0 because the first item, m1, is
     * created selected and initPen also loads m1 as the texture.
     */
    private int oldPosition = 0;//记录position

    @Override
    public int onCreate() {
        return R.layout.activity_mosaic;
    }

    @Override
    public void initData() {
        if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
            //设置原图
            myBitmap = BitmapUtils.decodeFile(imgPath);
            // The picture is fitted to the screen with pinch zoom turned off; saveImg later reads
            // this view's matrix to place the paint layer.
            mDataBinding.imageZoomView.setImageBitmap(myBitmap);
            mDataBinding.imageZoomView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            mDataBinding.imageZoomView.setScaleEnabled(false);
            //初始化画笔
            initPen();
            //设置适配器数据
            List<MosaicItem> mosaicItemList = new ArrayList<>();
            // Only the first texture starts selected, which matches oldPosition = 0 and the
            // texture set in initPen.
            mosaicItemList.add(new MosaicItem(BitmapUtils.loadFromResource(R.drawable.m1), R.drawable.m1, true));
            mosaicItemList.add(new MosaicItem(BitmapUtils.loadFromResource(R.drawable.m2), R.drawable.m2, false));
            mosaicItemList.add(new MosaicItem(BitmapUtils.loadFromResource(R.drawable.m3), R.drawable.m3, false));
            mosaicItemList.add(new MosaicItem(BitmapUtils.loadFromResource(R.drawable.m4), R.drawable.m4, false));
            mosaicItemList.add(new MosaicItem(BitmapUtils.loadFromResource(R.drawable.m5), R.drawable.m5, false));
            mosaicItemList.add(new MosaicItem(BitmapUtils.loadFromResource(R.drawable.m6), R.drawable.m6, false));
            mosaicAdapter.setList(mosaicItemList);
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.statView);
        mDataBinding.ivMosaicTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTipDialog.show();
            }
        });
        mDataBinding.ivMosaicSave.setOnClickListener(this);
        mDataBinding.ivMosaicBrush.setOnClickListener(this);
        mDataBinding.ivMosaicEraser.setOnClickListener(this);
        // Horizontal strip of mosaic textures; taps on it go to onItemClickCallback.
        mDataBinding.rvMosaic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mosaicAdapter = new MosaicAdapter();
        mDataBinding.rvMosaic.setAdapter(mosaicAdapter);
        mosaicAdapter.setOnItemClickListener(this);
        // The dialog is built here so that the tip button and onBackPressed can show it later.
        tipDialog();
    }

    //设置点击事件
    @Override
    public void onClickCallback(View view) {
        // Taps that FastClickUtil reports as too quick are dropped, so a double tap on save does
        // not start two saves.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivMosaicSave://保存
                saveImg();
                break;
            case R.id.ivMosaicBrush://画笔
                // clearView resets both tool icons and hides both sliders first, so only the
                // chosen tool ends up highlighted with its slider shown.
                clearView();
                mDataBinding.ivMosaicBrush.setImageResource(R.drawable.huabi2);
                mDataBinding.sbBrush.setVisibility(View.VISIBLE);
                mDataBinding.mosaicPaintView.setEraser(false);
                break;
            case R.id.ivMosaicEraser://橡皮
                clearView();
                mDataBinding.ivMosaicEraser.setImageResource(R.drawable.xiangpi1);
                mDataBinding.sbEraser.setVisibility(View.VISIBLE);
                mDataBinding.mosaicPaintView.setEraser(true);
                break;
            // Confirm button of the exit dialog: it closes the dialog and leaves without saving.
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
        // Back does not finish the activity directly; leaving goes through the dialog's confirm
        // button.
        myTipDialog.show();
    }

    //点击应用
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        //取消之前一项选中状态
        MosaicItem mosaicItem = mosaicAdapter.getItem(oldPosition);
        // The previous item is deselected first. If the same item is tapped again, both steps
        // touch the same position and it ends up selected.
        mosaicItem.selected = false;
        mosaicAdapter.notifyItemChanged(oldPosition);
        //现在的position
        oldPosition = position;
        //设置为被选中状态
        MosaicItem item = mosaicAdapter.getItem(position);
        item.selected = true;
        mosaicAdapter.notifyItemChanged(position);
        //设置马赛克材质
        mDataBinding.mosaicPaintView.setMosaicBitmap(item.bitmap);
    }

    //清除所有点击图案状态
    private void clearView() {
        // Sets the idle icons (huabi1, xiangpi2); each tool case then sets its own active icon.
        mDataBinding.ivMosaicBrush.setImageResource(R.drawable.huabi1);
        mDataBinding.ivMosaicEraser.setImageResource(R.drawable.xiangpi2);
        mDataBinding.sbBrush.setVisibility(View.GONE);
        mDataBinding.sbEraser.setVisibility(View.GONE);
    }

    //初始化画笔
    private void initPen() {
        //设置画笔粗细
        mDataBinding.mosaicPaintView.setWidth(paintWidth);
        // The starting texture is m1, the same as the preselected strip item.
        Bitmap bitmap = BitmapUtils.loadFromResource(R.drawable.m1);
        mDataBinding.mosaicPaintView.setMosaicBitmap(bitmap);
        // Both sliders run from 0 to 50 and width = progress * 2 + 5, so widths range from 5 to
        // 105 and the starting progress of 5 gives 15.
        mDataBinding.sbBrush.setMax(50);
        mDataBinding.sbBrush.setProgress(5);
        mDataBinding.sbBrush.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 20 gives 20 * 2 + 5 = 45.
                paintWidth = progress * 2 + 5;
                mDataBinding.mosaicPaintView.setWidth(paintWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //设置橡皮粗细
        mDataBinding.sbEraser.setMax(50);
        mDataBinding.sbEraser.setProgress(5);
        mDataBinding.sbEraser.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as the brush, but the value goes to the eraser width, not the brush
                // width.
                eraserWidth = progress * 2 + 5;
                mDataBinding.mosaicPaintView.setEraserWidth(eraserWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //保存图片
    private void saveImg() {
        // A progress dialog stays up until accept runs after the file is written.
        showDialog(getResources().getString(R.string.save_img_ing));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // 合成图
                Matrix matrix = mDataBinding.imageZoomView.getImageViewMatrix();
                // A mutable ARGB_8888 copy is needed because a Canvas draws into a mutable bitmap;
                // myBitmap itself is not drawn on.
                Bitmap resultBit = Bitmap.createBitmap(myBitmap).copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(resultBit);
                float[] data = new float[9];
                matrix.getValues(data);
                // The view's 3x3 matrix values go through MatrixHelper, and the translation and
                // scale used below are read back from its result.
                MatrixHelper helper = new MatrixHelper(data).compute();
                Matrix matrix1 = new Matrix();
                matrix1.setValues(helper.getMatrixValues());
                float[] f = new float[9];
                matrix1.getValues(f);
                // 图片的偏移与缩放
                int x1 = (int) f[Matrix.MTRANS_X];
                int y1 = (int) f[Matrix.MTRANS_Y];
                float scale_x = f[Matrix.MSCALE_X];
                float scale_y = f[Matrix.MSCALE_Y];
                // save and restore bracket the translate and scale, so those transforms apply only
                // to drawing the paint layer.
                canvas.save();
                canvas.translate(x1, y1);
                canvas.scale(scale_x, scale_y);
                // With no paint layer, the saved file is a plain copy of the original.
                if (mDataBinding.mosaicPaintView.getPaintBit() != null) {
                    canvas.drawBitmap(mDataBinding.mosaicPaintView.getPaintBit(), 0, 0, null);
                }
                canvas.restore();
                BitmapUtils.saveBitmap(resultBit, Bitmap.CompressFormat.PNG);
                // Emitting true hands control to accept, which closes the progress dialog, shows a
                // toast and opens HomeActivity.
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean aBoolean) {
                dismissDialog();
                ToastUtils.showShort(R.string.save_suc);
                startActivity(HomeActivity.class);
            }
        });
    }

    //提示对话框
    private void tipDialog() {
        myTipDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        myTipDialog.setContentView(view);
        // Not cancelable, so neither the back key nor an outside tap closes it; only its two
        // buttons, handled in onClickCallback, do.
        myTipDialog.setCancelable(false);
        Window window = myTipDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 95% of the screen width, so a 1080-pixel screen gives 1026. With bottom
        // gravity, y raises it 20 pixels off the bottom edge.
        lp.width = (int) (displayMetrics.widthPixels * 0.95);
        lp.y = 20;
        window.setAttributes(lp);
        ImageView ivCancel = view.findViewById(R.id.ivDialogTipCancel);
        ImageView ivRight = view.findViewById(R.id.ivDialogTipRight);
        ivCancel.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }
}
