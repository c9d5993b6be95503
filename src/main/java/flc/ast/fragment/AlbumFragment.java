/*
 * Shows the user's albums in a two-column grid and puts a private album behind a password stored
 * with SPUtil. All album data is one List<AlbumItem> kept in SPUtil object storage. getData seeds
 * it with a private entry and an empty-id entry on first use. setShow drops the first entry before
 * display, so the grid shows every other album, and the empty-id item opens the add dialog. The
 * private button opens either a set-password or an enter-password dialog depending on the
 * isHavePassword flag. The enter dialog links to a recovery dialog that checks the stored answer.
 * An album is opened by writing AlbumActivity.albumId before starting AlbumActivity.
 */
package flc.ast.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import dlsbsm.lqsyaitech.tzfcjyb.R;

import flc.ast.activity.AlbumActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import s6.AlbumAdapter;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

import com.google.gson.reflect.TypeToken;

import t6.AlbumItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import u6.FragmentAlbumBinding;

public class AlbumFragment extends BaseNoModelFragment<FragmentAlbumBinding> {

    /**
     * Each dialog is built once from initView, shown and dismissed from onClickCallback, and
     * cannot be cancelled by an outside touch.
     */
    private Dialog mySetPasswordDialog;
    private Dialog myInputPasswordDialog;
    private Dialog myForgetPasswordDialog;
    private Dialog myAddAlbumDialog;

    /**
     * Fields found inside the dialogs' inflated layouts; they are null until initView has run the
     * four builder methods.
     */
    private EditText dialogSetPass;
    private EditText dialogSetPassAgain;
    private EditText dialogSetAnswer;

    private EditText dialogInputPass;

    private EditText dialogForgetAnswer;
    private EditText dialogForgetPass;
    private EditText dialogForgetPassAgain;

    private EditText dialogAddAlbum;

    /**
     * Three security questions loaded in initData; the position field indexes them and stays
     * within 0..2.
     */
    private String[] SecurityStr;
    /**
     * Index of the question shown as the answer hint. It carries over between dialog openings, and
     * its question text is stored as myProblem when a password is set.
     */
    private int position = 0;
    private AlbumAdapter albumAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_album;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from storage on every resume, so the grid shows what was saved while another
        // screen was open.
        getData();
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.a);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.b);
        mDataBinding.c.setOnClickListener(this);
        mDataBinding.d.setLayoutManager(new GridLayoutManager(mContext, 2));
        albumAdapter = new AlbumAdapter();
        mDataBinding.d.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this);

        setPasswordDialog();
        inputPasswordDialog();
        forgetPasswordDialog();
        addAlbumDialog();
    }

    @Override
    public void initData() {
        SecurityStr = new String[]{
                getString(R.string.problem1),
                getString(R.string.problem2),
                getString(R.string.problem3)
        };
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivAlbumAddPrivateAlbum:
                // Only the set-password confirm writes this flag as true, so the first tap always
                // leads to password setup.
                boolean isHavePassword = SPUtil.getBoolean(mContext, "isHavePassword", false);
                Dialog dialog;
                if (isHavePassword) {
                    // Clears the last entry so the field is empty each time the dialog reopens.
                    dialogInputPass.setText("");
                    dialog = myInputPasswordDialog;
                } else {
                    dialogSetAnswer.setHint(SecurityStr[position]);
                    dialog = mySetPasswordDialog;
                }
                dialog.show();
                break;
            case R.id.ivDialogSetCancel:
                mySetPasswordDialog.dismiss();
                break;
            case R.id.ivDialogSetSwitch:
                // Cycles 0 to 1 to 2 and back to 0; for example, from 2 the next tap shows
                // SecurityStr[0] as the hint.
                if (position == 0 || position == 1) {
                    position += 1;
                } else if (position == 2) {
                    position = 0;
                }
                dialogSetAnswer.setHint(SecurityStr[position]);
                break;
            case R.id.ivDialogSetRight:
                // Checks run in order and stop at the first failure: password at least 6
                // characters, repeat at least 6, both equal, answer non-empty. For example,
                // "12345" fails the first check even when the repeat matches.
                if (TextUtils.isEmpty(dialogSetPass.getText().toString()) || dialogSetPass.getText().length() < 6) {
                    ToastUtils.showShort(R.string.please_input_6_password);
                    return;
                }
                if (TextUtils.isEmpty(dialogSetPassAgain.getText().toString()) || dialogSetPassAgain.getText().length() < 6) {
                    ToastUtils.showShort(R.string.please_right_new_password);
                    return;
                }
                if (!dialogSetPass.getText().toString().equals(dialogSetPassAgain.getText().toString())) {
                    ToastUtils.showShort(R.string.two_password_no_equest);
                    return;
                }
                if (TextUtils.isEmpty(dialogSetAnswer.getText().toString())) {
                    ToastUtils.showShort(R.string.please_input_password_answer);
                    return;
                }

                // Stores the flag, the password, the chosen question's text and the answer; the
                // question text is what the recovery dialog later shows as its hint.
                SPUtil.putBoolean(mContext, "isHavePassword", true);
                SPUtil.putString(mContext, "myPassword", dialogSetPass.getText().toString());
                SPUtil.putString(mContext, "myProblem", SecurityStr[position]);
                SPUtil.putString(mContext, "myAnswer", dialogSetAnswer.getText().toString());

                ToastUtils.showShort(R.string.set_password_suc);
                mySetPasswordDialog.dismiss();
                break;
            case R.id.ivDialogInputRight:
                // The check is a plain string comparison. A missing stored value is read as empty,
                // and it can't match because empty input is rejected first.
                String myPassword = SPUtil.getString(mContext, "myPassword", "");
                if (TextUtils.isEmpty(dialogInputPass.getText().toString())) {
                    ToastUtils.showShort(R.string.please_input_6_password);
                    return;
                }
                if (!dialogInputPass.getText().toString().equals(myPassword)) {
                    ToastUtils.showShort(R.string.password_def);
                    return;
                }
                myInputPasswordDialog.dismiss();
                // The id Private matches the id getData seeds for the private entry, which setShow
                // keeps out of the grid.
                AlbumActivity.albumId = "Private";
                startActivity(AlbumActivity.class);
                break;
            case R.id.ivDialogInputCancel:
                myInputPasswordDialog.dismiss();
                break;
            case R.id.tvDialogInputForget:
                // Clears all three fields and uses the stored question as the hint, so the user
                // sees the question chosen at setup.
                myInputPasswordDialog.dismiss();
                dialogForgetAnswer.setText("");
                dialogForgetAnswer.setHint(SPUtil.getString(mContext, "myProblem", ""));
                dialogForgetPass.setText("");
                dialogForgetPassAgain.setText("");
                myForgetPasswordDialog.show();
                break;
            case R.id.ivDialogForgetCancel:
                myForgetPasswordDialog.dismiss();
                break;
            case R.id.ivDialogForgetRight:
                // The checks go in the same order as at setup, and then the answer must equal
                // myAnswer exactly, case and spaces included. Only the password is replaced; the
                // stored question and answer stay the same.
                if (TextUtils.isEmpty(dialogForgetAnswer.getText().toString())) {
                    ToastUtils.showShort(R.string.please_input_password_answer);
                    return;
                }
                if (TextUtils.isEmpty(dialogForgetPass.getText().toString()) || dialogForgetPass.getText().length() < 6) {
                    ToastUtils.showShort(R.string.please_input_6_password);
                    return;
                }
                if (TextUtils.isEmpty(dialogForgetPassAgain.getText().toString()) || dialogForgetPassAgain.getText().length() < 6) {
                    ToastUtils.showShort(R.string.again_input_6_password);
                    return;
                }
                if (!dialogForgetPass.getText().toString().equals(dialogForgetPassAgain.getText().toString())) {
                    ToastUtils.showShort(R.string.two_password_no_equest);
                    return;
                }
                if (!dialogForgetAnswer.getText().toString().equals(SPUtil.getString(mContext, "myAnswer", ""))) {
                    ToastUtils.showShort(R.string.answer_def);
                    return;
                }
                SPUtil.putString(mContext, "myPassword", dialogForgetPass.getText().toString());
                ToastUtils.showShort(R.string.update_password_suc);
                myForgetPasswordDialog.dismiss();
                break;
            case R.id.ivDialogAddAlbumCancel:
                myAddAlbumDialog.dismiss();
                break;
            case R.id.ivDialogAddAlbumRight:
                // addAlbum closes the dialog itself, and only after the name passes validation.
                addAlbum();
                break;
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        String albumId = albumAdapter.getItem(position).albumId;
        // An item with an empty id is the "add album" entry
        if (TextUtils.isEmpty(albumId)) {
            dialogAddAlbum.setText("");
            myAddAlbumDialog.show();
        } else {
            // Hands the tapped album's id to AlbumActivity through its static field before
            // starting it.
            AlbumActivity.albumId = albumId;
            startActivity(AlbumActivity.class);
        }
    }

    /**
     * The first AlbumItem argument is the id, as in getData, so the new album's id is its creation
     * time formatted as yyyy-MM-dd HH:mm:ss. The album starts with an empty picture list.
     */
    private void addAlbum() {
        String addAlbumName = dialogAddAlbum.getText().toString();
        if (TextUtils.isEmpty(addAlbumName)) {
            ToastUtils.showShort(R.string.please_input_album_name);
            return;
        }
        // An empty name returns above with the dialog still open; past this point the album is
        // always stored.
        myAddAlbumDialog.dismiss();
        List<AlbumItem> list = new ArrayList<>();
        long timeMillis = System.currentTimeMillis();
        SimpleDateFormat sdf = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss");
        String createTime = sdf.format(new Date(timeMillis));
        List<String> picPath = new ArrayList<>();
        list.add(new AlbumItem(createTime, addAlbumName, picPath));

        List<AlbumItem> data = SPUtil.getObject(mContext, new TypeToken<List<AlbumItem>>() {
        }.getType());
        if (data != null && data.size() > 0) {
            // Appended after all stored entries, so in the grid it comes after the empty-id add
            // entry.
            data.addAll(list);
            SPUtil.putObject(mContext, data, new TypeToken<List<AlbumItem>>() {
            }.getType());
        } else {
            SPUtil.putObject(mContext, list, new TypeToken<List<AlbumItem>>() {
            }.getType());
        }
        // Rereads storage instead of updating the adapter, so the grid shows exactly what was
        // saved.
        getData();
    }

    /**
     * When storage holds nothing or an empty list, seeds two entries: the private album with id
     * Private, and one with an empty id and name that onItemClickCallback treats as the add entry.
     * The seed is saved before it is shown.
     */
    private void getData() {
        List<AlbumItem> list = SPUtil.getObject(mContext, new TypeToken<List<AlbumItem>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            setShow(list);
        } else {
            List<AlbumItem> listData = new ArrayList<>();
            listData.add(new AlbumItem("Private", getString(R.string.private_name), new ArrayList<>()));
            listData.add(new AlbumItem("", "", new ArrayList<>()));
            SPUtil.putObject(mContext, listData, new TypeToken<List<AlbumItem>>() {
            }.getType());
            setShow(listData);
        }
    }

    /**
     * Removes from the list it is given; in the seed branch the list was already saved, so the
     * stored data still keeps the private entry.
     */
    private void setShow(List<AlbumItem> list) {
        // The first entry is the private album, which is not shown in the grid
        list.remove(0);
        albumAdapter.setList(list);
    }

    /**
     * The window sits at the bottom, 95% of the screen width and 50 px above the bottom edge; the
     * three builders below repeat this setup with their own layouts.
     */
    private void setPasswordDialog() {
        mySetPasswordDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_password, null);
        mySetPasswordDialog.setContentView(inflate);
        mySetPasswordDialog.setCancelable(false);
        Window window = mySetPasswordDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.95);
        lp.y = 50;
        window.setAttributes(lp);

        ImageView ivDialogSetCancel = inflate.findViewById(R.id.ivDialogSetCancel);
        ImageView ivDialogSetSwitch = inflate.findViewById(R.id.ivDialogSetSwitch);
        ImageView ivDialogSetRight = inflate.findViewById(R.id.ivDialogSetRight);
        ivDialogSetCancel.setOnClickListener(this);
        ivDialogSetSwitch.setOnClickListener(this);
        ivDialogSetRight.setOnClickListener(this);

        // Kept as fields so onClickCallback can read and check these inputs.
        dialogSetPass = inflate.findViewById(R.id.etDialogSetPassword);
        dialogSetPassAgain = inflate.findViewById(R.id.etDialogSetAgain);
        dialogSetAnswer = inflate.findViewById(R.id.etDialogSetAnswer);
    }

    private void inputPasswordDialog() {
        myInputPasswordDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_password, null);
        myInputPasswordDialog.setContentView(inflate);
        myInputPasswordDialog.setCancelable(false);
        Window window = myInputPasswordDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.95);
        lp.y = 50;
        window.setAttributes(lp);

        ImageView ivDialogInputCancel = inflate.findViewById(R.id.ivDialogInputCancel);
        TextView tvDialogInputForget = inflate.findViewById(R.id.tvDialogInputForget);
        ImageView ivDialogInputRight = inflate.findViewById(R.id.ivDialogInputRight);
        ivDialogInputCancel.setOnClickListener(this);
        ivDialogInputRight.setOnClickListener(this);
        // The forget link goes through onClickCallback, which closes this dialog before opening
        // the recovery one.
        tvDialogInputForget.setOnClickListener(this);

        dialogInputPass = inflate.findViewById(R.id.etDialogInputPassword);
    }

    private void forgetPasswordDialog() {
        myForgetPasswordDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_forget_password, null);
        myForgetPasswordDialog.setContentView(inflate);
        myForgetPasswordDialog.setCancelable(false);
        Window window = myForgetPasswordDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.95);
        lp.y = 50;
        window.setAttributes(lp);

        ImageView ivDialogForgetCancel = inflate.findViewById(R.id.ivDialogForgetCancel);
        ImageView ivDialogForgetRight = inflate.findViewById(R.id.ivDialogForgetRight);
        ivDialogForgetCancel.setOnClickListener(this);
        ivDialogForgetRight.setOnClickListener(this);

        // The recovery fields are cleared and the stored question is set as the hint each time the
        // forget link is tapped.
        dialogForgetAnswer = inflate.findViewById(R.id.etDialogForgetAnswer);
        dialogForgetPass = inflate.findViewById(R.id.etDialogForgetPassword);
        dialogForgetPassAgain = inflate.findViewById(R.id.etDialogForgetAgain);
    }

    private void addAlbumDialog() {
        myAddAlbumDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_album, null);
        myAddAlbumDialog.setContentView(inflate);
        myAddAlbumDialog.setCancelable(false);
        Window window = myAddAlbumDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.95);
        lp.y = 50;
        window.setAttributes(lp);

        ImageView ivDialogAddAlbumCancel = inflate.findViewById(R.id.ivDialogAddAlbumCancel);
        ImageView ivDialogAddAlbumRight = inflate.findViewById(R.id.ivDialogAddAlbumRight);
        ivDialogAddAlbumCancel.setOnClickListener(this);
        ivDialogAddAlbumRight.setOnClickListener(this);

        // Read by addAlbum, and cleared by onItemClickCallback before the dialog is shown.
        dialogAddAlbum = inflate.findViewById(R.id.etDialogAddAlbum);
    }

}
