/*
 * Lets the user paint over the image at the static imgPath with one shared PenBrush, then saves a
 * snapshot of binding view h. initView wires the click listeners, a seven-column colour grid and
 * the exit dialog. initData loads the image into view b, calls initPen, and fills fourteen colours
 * with white selected. The brush and eraser views switch penBrush between modes and restore the
 * width remembered for that mode. The two seek bars update those remembered widths. Saving renders
 * view h to a bitmap after a 1000 ms delay and then opens HomeActivity.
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
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import com.vilyever.drawingview.brush.drawing.PenBrush;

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

import com.chad.library.adapter.base.BaseQuickAdapter;

import u6.ActivityGraffitiBinding;

public class GraffitiActivity extends BaseAc<ActivityGraffitiBinding> {
    /**
     * When null or empty, initData returns before initPen, so penBrush is never created.
     */
    public static String imgPath = "";
    private Dialog myTipDialog;
    private PenBrush penBrush;
    private ColorAdapter colorAdapter;
    /**
     * Starts at 0 to match the white entry that initData creates selected.
     */
    private int oldPosition = 0;

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Moves the selected flag from the previous row to the tapped one, then applies that
        // colour to penBrush in both pen and eraser modes. For example, tapping row 2 parses
        // "#FF7A7A".
        colorAdapter.getItem(oldPosition).selected = false;
        colorAdapter.notifyItemChanged(oldPosition);
        
        oldPosition = position;
        String colorStr = colorAdapter.getItem(position).color;
        
        colorAdapter.getItem(position).selected = true;
        colorAdapter.notifyItemChanged(position);
        
        penBrush.setColor(Color.parseColor(colorStr));
    }

    /**
     * Both widths start at 15, which equals 5 + 2 * 5 for the initial progress of 5. The maximum
     * progress of 50 gives 105.
     */
    private int paintWidth = 15;
    private int eraserWidth = 15;

    /**
     * Resets both tool icons to their inactive images and hides both seek bars, so each tool case
     * only has to turn on its own icon and bar.
     */
    private void clearView() {
        mDataBinding.d.setImageResource(R.drawable.huabi1);
        mDataBinding.e.setImageResource(R.drawable.xiangpi2);
        mDataBinding.j.setVisibility(View.GONE);
        mDataBinding.k.setVisibility(View.GONE);
    }

    private void initPen() {
        penBrush = PenBrush.defaultBrush();
        // Starts white at size 15 to match the pre-selected colour and the initial widths.
        penBrush.setColor(Color.parseColor("#FFFFFF"));
        penBrush.setSize(15f);
        mDataBinding.g.setBrush(penBrush);

        // brush and eraser width = 5 + 2 * progress
        mDataBinding.j.setMax(50);
        // The listener is attached after setProgress, so this call does not change paintWidth; the
        // field initialiser already holds the matching 15.
        mDataBinding.j.setProgress(5);
        mDataBinding.j.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                paintWidth = 5 + progress * 2;
                // Resizes penBrush at once and remembers the width so the brush case can restore
                // it after the eraser was used.
                penBrush.setSize(paintWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mDataBinding.k.setMax(50);
        mDataBinding.k.setProgress(5);
        mDataBinding.k.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                eraserWidth = 5 + progress * 2;
                // Also resizes penBrush at once; eraserWidth is restored when the eraser view is
                // tapped.
                penBrush.setSize(eraserWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void saveImg() {
        showDialog(getString(R.string.save_picture_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Captures view h as it is drawn at that moment, so the saved image holds
                        // whatever h shows, including the painted strokes.
                        Bitmap bitmap = BitmapUtils.getBitmapFromView(mDataBinding.h);
                        BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG);
                        // The empty string only signals completion; accept ignores it.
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

    private void tipDialog() {
        // Same bottom dialog as in the filter screen: it cannot be cancelled, is 95% of the screen
        // width and sits 20 px up from the bottom.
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
        if (imgPath == null || TextUtils.isEmpty(imgPath)) {
            return;
        }

        Glide.with(this).load(imgPath).into(mDataBinding.b);
        mDataBinding.b.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        mDataBinding.b.setScaleEnabled(false);

        // Called only after the path check passes, so the brush exists only when an image path was
        // given.
        initPen();

        // Fourteen colours fill two rows of the seven-column grid. Each string must be a valid
        // "#RRGGBB" value for Color.parseColor.
        List<t6.ColorItem> categoryBeanList = new ArrayList<>();
        categoryBeanList.add(new t6.ColorItem("#FFFFFF", true));
        categoryBeanList.add(new t6.ColorItem("#000000", false));
        categoryBeanList.add(new t6.ColorItem("#FF7A7A", false));
        categoryBeanList.add(new t6.ColorItem("#FFCA7B", false));
        categoryBeanList.add(new t6.ColorItem("#F7FF84", false));
        categoryBeanList.add(new t6.ColorItem("#95D764", false));
        categoryBeanList.add(new t6.ColorItem("#FFA8A8", false));
        categoryBeanList.add(new t6.ColorItem("#51FFB0", false));
        categoryBeanList.add(new t6.ColorItem("#6DF9FF", false));
        categoryBeanList.add(new t6.ColorItem("#446AFF", false));
        categoryBeanList.add(new t6.ColorItem("#A362FF", false));
        categoryBeanList.add(new t6.ColorItem("#E661FF", false));
        categoryBeanList.add(new t6.ColorItem("#00A27F", false));
        categoryBeanList.add(new t6.ColorItem("#FF5555", false));
        colorAdapter.setList(categoryBeanList);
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
        mDataBinding.f.setOnClickListener(this);
        mDataBinding.d.setOnClickListener(this);
        mDataBinding.e.setOnClickListener(this);

        // Seven columns, matching the two rows of seven colours.
        mDataBinding.i.setLayoutManager(new GridLayoutManager(mContext, 7));
        colorAdapter = new ColorAdapter();
        mDataBinding.i.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this);

        tipDialog();
    }

    @Override
    public void onBackPressed() {
        // Back shows the confirm dialog instead of leaving at once.
        myTipDialog.show();
    }

    @Override
    public void onClickCallback(View v) {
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
            case R.id.ivGraffitiSave:
                saveImg();
                break;
            // Turns off eraser mode and restores the last pen width chosen on seek bar j.
            case R.id.ivGraffitiBrush:
                clearView();
                mDataBinding.d.setImageResource(R.drawable.huabi2);
                mDataBinding.j.setVisibility(View.VISIBLE);
                penBrush.setIsEraser(false);
                penBrush.setSize(paintWidth);
                break;
            // Turns on eraser mode and restores the last width chosen on seek bar k, independent
            // of the pen width.
            case R.id.ivGraffitiEraser:
                clearView();
                mDataBinding.e.setImageResource(R.drawable.xiangpi1);
                mDataBinding.k.setVisibility(View.VISIBLE);
                penBrush.setIsEraser(true);
                penBrush.setSize(eraserWidth);
                break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_graffiti;
    }
}
