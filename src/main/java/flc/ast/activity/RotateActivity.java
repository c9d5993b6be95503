/*
 * Shows a picture from the static imgPath and lets the user rotate it with a 0 to 360 slider, with
 * 90-degree steps, or with horizontal and vertical flips, then save the result. Every change goes
 * through currentAngel and rotateImg. rotateImg swaps the zoom view for rotateImageView, pushes
 * the angle to it and sets isEdit. Saving is refused until isEdit is true. saveImgRotate redraws
 * the original into a bitmap sized to rotateImageView's new bounds using that view's scale and
 * angle, writes it as PNG and returns to HomeActivity. The exit dialog guards both the back key
 * and the tip button.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import dlsbsm.lqsyaitech.tzfcjyb.R;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import s1.BitmapUtils;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

import u6.ActivityRotateBinding;

public class RotateActivity extends BaseAc<ActivityRotateBinding> {

    /**
     * Must be set before launch; if it is empty, initData returns early and nothing is shown.
     */
    public static String imgPath = "";
    /**
     * Decoded original, used by both rotateImageView and saveImgRotate.
     */
    private Bitmap mImgBitmap;

    private Dialog myTipDialog;
    /**
     * Set by rotateImg; saving is refused while it is false.
     */
    private boolean isEdit = false; // 是否编辑过图片
    /**
     * Angle in degrees, shared by the slider, the 90-degree button and the two flip buttons.
     */
    private int currentAngel = 0; // 当前角度

    @Override
    public int onCreate() {
        return R.layout.activity_rotate;
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        mImgBitmap = BitmapUtils.decodeFile(imgPath);
        mDataBinding.imageZoomView.setImageBitmap(mImgBitmap);
        mDataBinding.imageZoomView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        mDataBinding.imageZoomView.setScaleEnabled(false);
        // post defers this until the zoom view has laid out and fitted the picture, so its bitmap
        // rect is ready to hand to rotateImageView.
        mDataBinding.imageZoomView.post(new Runnable() {
            @Override
            public void run() {
                RectF bitmapRect = mDataBinding.imageZoomView.getBitmapRect();
                mDataBinding.rotateImageView.setImage(mImgBitmap, bitmapRect);
            }
        });
        // The slider runs from 0 to 360 degrees. The angle is applied only when the thumb is
        // released, not on each progress step.
        mDataBinding.seekBar.setMax(360);
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // This overwrites any angle set by the buttons; for example, releasing at 45 sets
                // 45 even after several 90-degree steps.
                currentAngel = seekBar.getProgress();
                rotateImg();
            }
        });
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.statView);
        mDataBinding.ivRotateTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTipDialog.show();
            }
        });

        mDataBinding.ivRotateSave.setOnClickListener(this);
        mDataBinding.tvRotate90.setOnClickListener(this);
        mDataBinding.tvRotateHorizontal.setOnClickListener(this);
        mDataBinding.tvRotateVertical.setOnClickListener(this);
        tipDialog();
    }

    //重写返回键监听
    @Override
    public void onBackPressed() {
        myTipDialog.show();
    }

    @Override
    public void onClickCallback(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvRotate90:
                // Cycles 0, 90, 180, 270; reaching 360 folds back to 0.
                currentAngel += 90;
                if (currentAngel == 360) {
                    currentAngel = 0;
                } else if (currentAngel == 0) {
                    currentAngel = 360;
                }
                rotateImg();
                break;
            case R.id.tvRotateHorizontal:
                // A flip also adds 180 degrees before toggling its flag, and the sum is not
                // wrapped, so 90 becomes 270 and 270 becomes 450.
                currentAngel += 180;
                rotateImg();
                // 切换水平翻转，取消垂直翻转
                mDataBinding.rotateImageView.flipHorizontal ^= true;
                mDataBinding.rotateImageView.flipVertical = false;
                // rotateAngle is set again after rotateImg, and the view is redrawn so the new
                // flip flags show.
                mDataBinding.rotateImageView.rotateAngle = currentAngel;
                mDataBinding.rotateImageView.invalidate();
                break;
            case R.id.tvRotateVertical:
                currentAngel += 180;
                rotateImg();
                // 切换垂直翻转，取消水平翻转
                mDataBinding.rotateImageView.flipVertical ^= true;
                mDataBinding.rotateImageView.flipHorizontal = false;
                mDataBinding.rotateImageView.rotateAngle = currentAngel;
                mDataBinding.rotateImageView.invalidate();
                break;
            case R.id.ivRotateSave:
                // If nothing has been rotated or flipped, saving only shows a toast.
                if (!isEdit) {
                    ToastUtils.showShort(R.string.please_edit_img);
                    return;
                }
                saveImgRotate();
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

    private void rotateImg() {
        // From the first edit on, the zoom view stays hidden and rotateImageView stays shown; this
        // activity never switches them back.
        mDataBinding.imageZoomView.setVisibility(View.GONE);
        mDataBinding.rotateImageView.setVisibility(View.VISIBLE);
        // 设置旋转角度并重绘
        mDataBinding.rotateImageView.rotateAngle = currentAngel;
        mDataBinding.rotateImageView.invalidate();
        isEdit = true;
    }

    //保存图片
    private void saveImgRotate() {
        showDialog(getString(R.string.save_img_ing));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {

            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // The output size comes from rotateImageView.getImageNewRect(), not from the
                // original picture's size.
                RectF bitmapRect = mDataBinding.rotateImageView.getImageNewRect();
                //将图片绘制到画布上
                Bitmap saveBitmap = Bitmap.createBitmap(mImgBitmap).copy(Bitmap.Config.ARGB_8888, true);
                Bitmap rotateBitmap = Bitmap.createBitmap((int) bitmapRect.width(), (int) bitmapRect.height(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(rotateBitmap);

                // This centers the source inside the output. ccx is half the output width and ccy
                // half its height. Example: a 400x300 source with 300x400 bounds gives cx=200,
                // cy=150, ccx=150, ccy=200, so the drawn rect is (-50, 50, 350, 350).
                int cx = saveBitmap.getWidth() >> 1;
                int cy = saveBitmap.getHeight() >> 1;
                float ccx = bitmapRect.width() / 2;
                float ccy = bitmapRect.height() / 2;

                float left2 = ccx - cx;
                float top2 = ccy - cy;
                float right2 = saveBitmap.getWidth() + left2;
                float bottom2 = saveBitmap.getHeight() + top2;

                RectF rectF1 = new RectF(left2, top2, right2, bottom2);

                canvas.save();
                // The canvas is scaled and then rotated, both around the output centre, using
                // rotateImageView's own scaleX, scaleY and rotateAngle.
                canvas.scale(mDataBinding.rotateImageView.getScaleX(), mDataBinding.rotateImageView.getScaleY(),
                        bitmapRect.width() / 2,
                        bitmapRect.height() / 2);
                canvas.rotate(mDataBinding.rotateImageView.getRotateAngle(), bitmapRect.width() / 2,
                        bitmapRect.height() / 2);
                canvas.drawBitmap(saveBitmap, new Rect(0, 0, saveBitmap.getWidth(), saveBitmap.getHeight()), rectF1
                        , null);

                // restore drops the transforms once the picture has been drawn; the file is
                // written afterwards.
                canvas.restore();

                BitmapUtils.saveBitmap(rotateBitmap, Bitmap.CompressFormat.PNG);
                // The emitted bitmap reaches accept, which does not use it; accept only closes the
                // dialog, shows a toast and opens HomeActivity.
                emitter.onNext(rotateBitmap);
            }

            @Override
            public void accept(Bitmap rotateBitmap) {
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
