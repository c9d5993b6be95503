/*
 * Binds FilterItem entries into item_filter tiles with icon and name, and gives the tile whose
 * selected flag is set the R.color.selected background.
 */
package s6;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import t6.FilterItem;

/** Filter tiles. */
public class FilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

    public FilterAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterItem item) {
        holder.setImageResource(R.id.ivFilterIcon, item.icon).setText(R.id.tvFilterName, item.name);
        // Resource 0 clears the background on every bind, so a recycled tile never keeps another
        // item's highlight.
        holder.itemView.setBackgroundResource(item.selected ? R.color.selected : 0);
    }
}
