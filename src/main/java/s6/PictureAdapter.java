/*
 * Binds PictureItem entries into item_picture cells. Glide loads each path into the image, and the
 * ivPictureSel tick shows only for selected items while isSelectMode is on.
 */
package s6;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import t6.PictureItem;

/** Picture grid; while isSelectMode is set, ticked pictures show their tick. */
public class PictureAdapter extends BaseQuickAdapter<PictureItem, BaseViewHolder> {

    /**
     * Read on every bind, so after changing it the adapter must be refreshed before the grid
     * reflects the change.
     */
    public boolean isSelectMode;

    public PictureAdapter() {
        super(R.layout.item_picture);
    }

    public List<PictureItem> getValidData() {
        // Returns the adapter's own data list, so reading selected flags here gives the current
        // ticks.
        return getData();
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureItem item) {
        Glide.with(getContext()).load(item.path).into((ImageView) holder.getView(R.id.ivPictureImg));
        // Outside select mode the tick stays hidden even when selected is true.
        holder.setGone(R.id.ivPictureSel, !(isSelectMode && item.selected));
    }
}
