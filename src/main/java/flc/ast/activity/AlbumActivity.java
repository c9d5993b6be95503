/*
 * Shows the pictures of one stored album, picked by the static albumId, in a three-column grid and
 * lets the user add, rename, select and remove pictures. Every change reads the whole album list
 * through SPUtil, edits the entry whose albumId matches, writes the list back and then calls
 * getData to rebuild the grid from storage. Edit mode is shared state: isEdit, listSel, the
 * adapter's isSelectMode and each item's selected flag are set on entry from the more dialog and
 * reset together by cancelEdit. The three dialogs are built once in initView, and all their
 * buttons report to onClickCallback.
 */
package flc.ast.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import dlsbsm.lqsyaitech.tzfcjyb.R;

import flc.ast.BaseAc;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import s6.PictureAdapter;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

import t6.AlbumItem;
import t6.PictureItem;

import u6.ActivityAlbumBinding;

public class AlbumActivity extends BaseAc<ActivityAlbumBinding> {

    /**
     * Decides in onItemClickCallback whether a tap ticks a picture or opens it in PreviewActivity.
     */
    private boolean isEdit = false;
    private PictureAdapter pictureAdapter;
    private List<PictureItem> listShow = new ArrayList<>();
    /**
     * Every load and save finds its entry by equals on this value, and moreDialog reads it during
     * initView to hide renaming for "Private", so it has to be set before this activity is
     * created.
     */
    public static String albumId = "";
    /**
     * Paths of the pictures ticked in edit mode. Clicks keep it in step with item.selected,
     * and both deletion paths read it.
     */
    private List<String> listSel = new ArrayList<>();
    /**
     * Created once in initView and reused on every show, so earlier text such as the rename input
     * survives unless cleared.
     */
    private Dialog myMoreDialog, myRenameDialog, myTipDialog;
    private EditText dialogRename;

    @Override
    public int onCreate() {
        return R.layout.activity_album;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.a);
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.b);
        mDataBinding.c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.d.setOnClickListener(this);
        mDataBinding.g.setOnClickListener(this);
        mDataBinding.e.setOnClickListener(this);
        // Three pictures per row.
        mDataBinding.f.setLayoutManager(new GridLayoutManager(mContext, 3));
        pictureAdapter = new PictureAdapter();
        mDataBinding.f.setAdapter(pictureAdapter);
        // Taps on grid items arrive in onItemClickCallback.
        pictureAdapter.setOnItemClickListener(this);
        // The dialogs are created here, before any click can call show on them.
        moreDialog();
        renameDialog();
        tipDialog();
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Resets every piece of edit state together, so a later edit session starts with nothing
     * ticked; all rows are redrawn because any of them may have shown a tick.
     */
    private void cancelEdit() {
        listSel.clear();
        isEdit = false;
        mDataBinding.d.setVisibility(View.VISIBLE);
        mDataBinding.g.setVisibility(View.GONE);
        mDataBinding.e.setVisibility(View.GONE);
        pictureAdapter.isSelectMode = false;
        for (PictureItem picture : pictureAdapter.getValidData()) {
            picture.selected = false;
        }
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * Removes every stored occurrence of each path in listSel from the entry whose albumId equals
     * albumId, then reloads. When nothing is stored, nothing is written, but the grid still
     * refreshes.
     */
    private void deleteAlbum() {
        // The TypeToken keeps the generic element type, so the stored list is read back as
        // AlbumItem objects and not as untyped maps.
        Type listType = new TypeToken<List<AlbumItem>>() {
        }.getType();
        List<AlbumItem> albumList = SPUtil.getObject(mContext, listType);
        if (albumList != null && albumList.size() > 0) {
            for (AlbumItem album : albumList) {
                if (album.albumId.equals(albumId)) {
                    // For example, paths [a, b, a] with listSel [a] become [b].
                    album.paths.removeAll(listSel);
                    // Only the first entry with this id is changed.
                    break;
                }
            }
            // The whole list is written back, including entries that did not change.
            SPUtil.putObject(mContext, albumList, listType);
        }
        // Reloading resets the grid from storage, so removed pictures vanish and all ticks are
        // dropped.
        getData();
    }

    /**
     * Rebuilds the grid from storage each time, so it always reflects the saved album rather than
     * in-memory edits. The title comes from the matching entry's name.
     */
    private void getData() {
        // Cleared first so repeated reloads do not append duplicates.
        listShow.clear();
        ArrayList<String> listPath = new ArrayList<>();
        Type listType = new TypeToken<List<AlbumItem>>() {
        }.getType();
        List<AlbumItem> albumList = SPUtil.getObject(mContext, listType);
        if (albumList != null && albumList.size() > 0) {
            for (AlbumItem album : albumList) {
                if (album.albumId.equals(albumId)) {
                    // The title changes only when a matching entry exists; otherwise it keeps its
                    // earlier text.
                    mDataBinding.i.setText(album.name);
                    listPath.addAll(album.paths);
                    break;
                }
            }
        }
        if (listPath.size() > 0) {
            for (String s : listPath) {
                // Each picture starts unticked, so any reload discards the current selection in
                // the view.
                listShow.add(new PictureItem(s, false));
            }
            // The adapter gets the same listShow object on each reload.
            pictureAdapter.setList(listShow);
            mDataBinding.f.setVisibility(View.VISIBLE);
            mDataBinding.h.setVisibility(View.GONE);
        } else {
            mDataBinding.f.setVisibility(View.GONE);
            mDataBinding.h.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty name shows a toast and keeps the dialog open. Otherwise the title changes at once,
     * and the stored entry is updated afterwards. Names are not checked for duplicates.
     */
    private void renameAlbum() {
        String albumName = dialogRename.getText().toString();
        if (TextUtils.isEmpty(albumName)) {
            ToastUtils.showShort(R.string.please_input_album_name);
            return;
        }
        myRenameDialog.dismiss();
        mDataBinding.i.setText(albumName);
        Type listType = new TypeToken<List<AlbumItem>>() {
        }.getType();
        List<AlbumItem> albumList = SPUtil.getObject(mContext, listType);
        if (albumList != null && albumList.size() > 0) {
            for (AlbumItem album : albumList) {
                if (album.albumId.equals(albumId)) {
                    album.name = albumName;
                    break;
                }
            }
            SPUtil.putObject(mContext, albumList, listType);
        }
    }

    /**
     * Receives the pictures chosen in SelPictureActivity, started with request code 1001 from the
     * more dialog, and appends them to this album's stored paths.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // The paths arrive as a serializable extra named "LIST_PATH"; an empty or missing list
            // changes nothing and skips the reload.
            List<String> listPath = (List<String>) data.getSerializableExtra("LIST_PATH");
            if (listPath != null && listPath.size() > 0) {
                Type listType = new TypeToken<List<AlbumItem>>() {
                }.getType();
                List<AlbumItem> albumList = SPUtil.getObject(mContext, listType);
                if (albumList != null && albumList.size() > 0) {
                    for (AlbumItem album : albumList) {
                        if (!album.albumId.equals(albumId)) {
                            continue;
                        }
                        List<String> albumPaths = album.paths;
                        // An album with a null or empty path list takes the returned list object
                        // itself, instead of having paths added to it.
                        if (albumPaths != null && albumPaths.size() > 0) {
                            album.paths.addAll(listPath);
                        } else {
                            album.paths = listPath;
                        }
                        break;
                    }
                    // Written back even when no entry matched, which stores the list unchanged.
                    SPUtil.putObject(mContext, albumList, listType);
                }
                getData();
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivAlbumMore:
                myMoreDialog.show();
                break;
            case R.id.tvAlbumCancel:
                cancelEdit();
                break;
            case R.id.rlAlbumClearView:
                // With nothing ticked, the confirmation dialog is not shown.
                if (listSel.size() == 0) {
                    return;
                }
                myTipDialog.show();
                break;
            case R.id.tvDialogMoreAdd:
                myMoreDialog.dismiss();
                // SelPictureActivity is configured through its static fields before launch, and
                // its result comes back to onActivityResult under 1001.
                SelPictureActivity.isMore = true;
                SelPictureActivity.kind = 8;
                startActivityForResult(new Intent(this, SelPictureActivity.class), 1001);
                break;
            case R.id.tvDialogMoreRename:
                myMoreDialog.dismiss();
                // Cleared so the field never shows the text from the previous rename.
                dialogRename.setText("");
                myRenameDialog.show();
                break;
            case R.id.tvDialogMoreAllSel:
                myMoreDialog.dismiss();
                // Enters edit mode with nothing ticked; ticks come only from taps handled in
                // onItemClickCallback.
                isEdit = true;
                mDataBinding.d.setVisibility(View.GONE);
                mDataBinding.g.setVisibility(View.VISIBLE);
                mDataBinding.e.setVisibility(View.VISIBLE);
                pictureAdapter.isSelectMode = true;
                pictureAdapter.notifyDataSetChanged();
                break;
            case R.id.tvDialogMoreClear:
                myMoreDialog.dismiss();
                // Selects every shown picture, so deleteAlbum empties the album in one step,
                // without a confirmation dialog; the selection is then forgotten.
                listSel.clear();
                for (PictureItem picture : pictureAdapter.getValidData()) {
                    listSel.add(picture.path);
                }
                deleteAlbum();
                listSel.clear();
                break;
            case R.id.tvDialogMoreCancel:
                myMoreDialog.dismiss();
                break;
            case R.id.ivDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.ivDialogRenameRight:
                renameAlbum();
                break;
            case R.id.ivDialogTipCancel:
                myTipDialog.dismiss();
                break;
            case R.id.ivDialogTipRight:
                myTipDialog.dismiss();
                // deleteAlbum has to run before cancelEdit, because cancelEdit clears the listSel
                // that deleteAlbum reads.
                deleteAlbum();
                // leave edit mode once the selected pictures are removed
                cancelEdit();
                break;
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // In edit mode a tap toggles item.selected and adds or removes its path in listSel.
        // remove drops only the first equal path.
        if (isEdit) {
            // The adapter item's selected flag and listSel have to change together, or the ticks
            // shown and the paths deleted would differ.
            if (pictureAdapter.getItem(position).selected) {
                pictureAdapter.getItem(position).selected = false;
                listSel.remove(pictureAdapter.getItem(position).path);
            } else {
                pictureAdapter.getItem(position).selected = true;
                listSel.add(pictureAdapter.getItem(position).path);
            }
            // Only the tapped row is redrawn.
            pictureAdapter.notifyItemChanged(position);
        } else {
            // The path is handed over through PreviewActivity's static field before that screen
            // starts.
            PreviewActivity.imgPath = pictureAdapter.getItem(position).path;
            startActivity(PreviewActivity.class);
        }
    }

    /**
     * Builds the action sheet at the bottom of the screen, 95% of screen width, raised 50 pixels
     * from the bottom edge; for example, a 1080-pixel-wide screen gives (int) 1026.0 = 1026.
     * Tapping outside dismisses it because it is cancelable.
     */
    private void moreDialog() {
        myMoreDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_more, null);
        myMoreDialog.setContentView(inflate);
        myMoreDialog.setCancelable(true);
        Window window = myMoreDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (metrics.widthPixels * 0.95);
        attributes.y = 50;
        window.setAttributes(attributes);
        TextView tvDialogMoreAdd = inflate.findViewById(R.id.tvDialogMoreAdd);
        TextView tvDialogMoreRename = inflate.findViewById(R.id.tvDialogMoreRename);
        TextView tvDialogMoreAllSel = inflate.findViewById(R.id.tvDialogMoreAllSel);
        TextView tvDialogMoreClear = inflate.findViewById(R.id.tvDialogMoreClear);
        TextView tvDialogMoreCancel = inflate.findViewById(R.id.tvDialogMoreCancel);
        tvDialogMoreAdd.setOnClickListener(this);
        tvDialogMoreRename.setOnClickListener(this);
        tvDialogMoreAllSel.setOnClickListener(this);
        tvDialogMoreClear.setOnClickListener(this);
        tvDialogMoreCancel.setOnClickListener(this);
        // A "Private" album cannot be renamed, so its rename option is hidden.
        if (albumId.equals("Private")) {
            tvDialogMoreRename.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through its cancel button or a successful
     * rename.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(inflate);
        myRenameDialog.setCancelable(false);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (metrics.widthPixels * 0.95);
        attributes.y = 50;
        window.setAttributes(attributes);
        ImageView ivDialogRenameCancel = inflate.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivDialogRenameRight = inflate.findViewById(R.id.ivDialogRenameRight);
        ivDialogRenameCancel.setOnClickListener(this);
        ivDialogRenameRight.setOnClickListener(this);
        // renameAlbum reads the new name from this field.
        dialogRename = inflate.findViewById(R.id.etDialogRename);
    }

    /**
     * Builds the confirmation shown before ticked pictures are removed. It uses the same width as
     * the other dialogs but sits 20 pixels from the bottom, and its message is set to tip_text2
     * here.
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
        TextView tvDialogTipText = inflate.findViewById(R.id.tvDialogTipText);
        tvDialogTipText.setText(R.string.tip_text2);
        ivDialogTipCancel.setOnClickListener(this);
        ivDialogTipRight.setOnClickListener(this);
    }
}
