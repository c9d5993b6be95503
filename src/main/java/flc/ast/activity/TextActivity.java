/*
 * Lets the user type text over a picture, choose its colour from a grid of fourteen swatches, and
 * save the composed view as a PNG. The picture path is read from the static imgPath, which must be
 * set before this activity starts. initView builds the colour grid and a confirmation dialog.
 * initData loads the picture and fills the swatches only when imgPath is non-empty. Leaving always
 * goes through the dialog, and saving runs in two delayed stages before the bitmap is written in
 * RxUtil's background callback and HomeActivity is opened.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import java.util.List;

import s1.BitmapUtils;

import s6.ColorAdapter;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

import t6.ColorItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import u6.ActivityTextBinding;

public class TextActivity extends BaseAc<ActivityTextBinding> {

    /**
     * Built once in tipDialog; onBackPressed and d's click only call show on it, so it must exist
     * before either can fire.
     */
    private Dialog myTipDialog;
    /**
     * Static so a caller can set the path before launching; nothing here resets it, so it keeps
     * its last value across launches.
     */
    public static String imgPath = "";
    private ColorAdapter colorAdapter;
    /**
     * Adapter index of the swatch currently marked selected; starts at 0 to match the entry that
     * setColorData marks true.
     */
    private int oldPosition = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_text;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this,mDataBinding.a);
        mDataBinding.d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTipDialog.show();
            }
        });
        mDataBinding.e.setOnClickListener(this);
        mDataBinding.f.setOnClickListener(this);

        // Seven columns, so the fourteen swatches from setColorData fill exactly two rows.
        mDataBinding.h.setLayoutManager(new GridLayoutManager(mContext, 7));
        colorAdapter = new ColorAdapter();
        mDataBinding.h.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this);
        // Built after the listeners are set, at the end of initView, so the dialog exists before
        // the user can tap anything that shows it.
        tipDialog();
    }

    @Override
    public void initData() {
        // With no path nothing is loaded and the swatch list stays empty, so no colour can be
        // picked.
        if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
            Glide.with(this).load(imgPath).into(mDataBinding.c);
            mDataBinding.c.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            mDataBinding.c.setScaleEnabled(false);
            setColorData();
        }
    }


    @Override
    public void onBackPressed() {
        // Back only opens the dialog; the activity closes only through the dialog's confirm
        // button.
        myTipDialog.show();
    }

    @Override
    public void onClickCallback(View view) {
        // Taps within FastClickUtil's window are dropped, which also keeps a second save from
        // being queued by a double tap.
        if (FastClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ivDialogTipCancel:
                myTipDialog.dismiss();
                break;
            case R.id.ivDialogTipRight:
                myTipDialog.dismiss();
                finish();
                break;
            case R.id.ivTextShow:
                String text = mDataBinding.b.getText().toString();
                // An empty field leaves i unchanged and only shows a toast.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort(R.string.please_input_text);
                    return;
                }
                mDataBinding.i.setText(text);
                break;
            case R.id.ivTextSave:
                // Saving needs text that was already applied to i with the show button; text typed
                // into b but not applied does not count.
                String textImg = mDataBinding.i.getText();
                if (textImg == null || TextUtils.isEmpty(textImg)) {
                    ToastUtils.showShort(R.string.please_input_text);
                    return;
                }
                // Hide the edit frame before the view is captured
                mDataBinding.i.setShowHelpBox(false);
                // The 500 ms delay gives the view time to redraw before saveImg runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveImg();
                    }
                }, 500);
                break;
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Clears the old mark before setting the new one, so exactly one swatch stays selected;
        // tapping the selected swatch clears and re-marks the same item.
        ColorItem colorItem = colorAdapter.getItem(oldPosition);
        colorItem.selected = false;
        colorAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        ColorItem colorItem1 = colorAdapter.getItem(position);
        colorItem1.selected = true;
        colorAdapter.notifyItemChanged(position);
        mDataBinding.i.setTextColor(Color.parseColor(colorAdapter.getItem(position).color));
    }

    /**
     * Shows a progress dialog and waits another 1000 ms, so the capture happens at least 1.5 s
     * after the save tap. Then g is drawn into a bitmap and saved as PNG in doBackground. The
     * empty string emitted afterwards is ignored by accept, which only closes the dialog, toasts
     * and opens HomeActivity.
     */
    private void saveImg(){
        showDialog(getString(R.string.save_picture_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        Bitmap bitmap = BitmapUtils.getBitmapFromView(mDataBinding.g);
                        BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG);
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String s) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_suc);
                        startActivity(HomeActivity.class);
                    }
                });
            }
        },1000);
    }

    /**
     * Fixed order of fourteen colours; index 0 is preselected and the same value is applied to i
     * right away, so the marked swatch and the text colour agree.
     */
    private void setColorData() {
        List<ColorItem> list = new ArrayList<>();
        list.add(new ColorItem("#FFFFFF", true));
        list.add(new ColorItem("#000000", false));

        list.add(new ColorItem("#FF7A7A", false));
        list.add(new ColorItem("#FFCA7B", false));
        list.add(new ColorItem("#F7FF84", false));
        list.add(new ColorItem("#95D764", false));
        list.add(new ColorItem("#FFA8A8", false));

        list.add(new ColorItem("#51FFB0", false));
        list.add(new ColorItem("#6DF9FF", false));
        list.add(new ColorItem("#446AFF", false));
        list.add(new ColorItem("#A362FF", false));
        list.add(new ColorItem("#E661FF", false));
        list.add(new ColorItem("#00A27F", false));
        list.add(new ColorItem("#FF5555", false));

        colorAdapter.setList(list);
        mDataBinding.i.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Not cancelable, so an outside touch does not close it. It is 95% of the screen width and
     * sits 20 px above the bottom edge; on a 1080 px wide screen the width is (int)(1080 * 0.95) =
     * 1026.
     */
    private void tipDialog() {
        myTipDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        myTipDialog.setContentView(inflate);
        myTipDialog.setCancelable(false);
        Window window = myTipDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.95);
        lp.y = 20;
        window.setAttributes(lp);

        ImageView ivDialogTipCancel = inflate.findViewById(R.id.ivDialogTipCancel);
        ImageView ivDialogTipRight = inflate.findViewById(R.id.ivDialogTipRight);
        // Both buttons go to onClickCallback, which tells them apart by id.
        ivDialogTipCancel.setOnClickListener(this);
        ivDialogTipRight.setOnClickListener(this);
    }
}
