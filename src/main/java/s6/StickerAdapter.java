/*
 * Binds StickerItem entries into item_sticker tiles that show the resId drawable, with the
 * R.color.selected background on the selected tile.
 */
package s6;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import t6.StickerItem;

/** Sticker tiles. */
public class StickerAdapter extends BaseQuickAdapter<StickerItem, BaseViewHolder> {

    public StickerAdapter() {
        super(R.layout.item_sticker);
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerItem item) {
        holder.setImageResource(R.id.ivSticker, item.resId);
        // Resetting to 0 on each bind keeps recycled tiles from holding another item's highlight.
        holder.itemView.setBackgroundResource(item.selected ? R.color.selected : 0);
    }
}
