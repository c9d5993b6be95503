/*
 * Binds ColorItem entries into item_color tiles. It paints vColor with the parsed colour and
 * highlights the selected tile with R.color.selected.
 */
package s6;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import t6.ColorItem;

/** Colour tiles. */
public class ColorAdapter extends BaseQuickAdapter<ColorItem, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color);
    }

    @Override
    protected void convert(BaseViewHolder holder, ColorItem item) {
        // parseColor throws IllegalArgumentException for a string it cannot read, so every item's
        // color must be a valid colour string.
        holder.setBackgroundColor(R.id.vColor, Color.parseColor(item.color));
        // Resource 0 clears the background, so a recycled tile drops an earlier item's highlight.
        holder.itemView.setBackgroundResource(item.selected ? R.color.selected : 0);
    }
}
