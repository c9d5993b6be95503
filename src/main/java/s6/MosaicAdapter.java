/*
 * Binds MosaicItem entries into item_mosaic tiles that show each item's bitmap, with the
 * R.color.selected background marking the chosen one.
 */
package s6;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import t6.MosaicItem;

/** Mosaic texture tiles. */
public class MosaicAdapter extends BaseQuickAdapter<MosaicItem, BaseViewHolder> {

    public MosaicAdapter() {
        super(R.layout.item_mosaic);
    }

    @Override
    protected void convert(BaseViewHolder holder, MosaicItem item) {
        holder.setImageBitmap(R.id.ivMosaic, item.bitmap);
        // Passing 0 clears the background, so recycled views drop an old highlight; changed flags
        // need an adapter notify to show.
        holder.itemView.setBackgroundResource(item.selected ? R.color.selected : 0);
    }
}
