/*
 * Binds CutItem entries into item_cut tiles: the icon drawable, the name, and the R.color.selected
 * background on the selected tile only.
 */
package s6;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import t6.CutItem;

/** Crop ratio tiles. */
public class CutAdapter extends BaseQuickAdapter<CutItem, BaseViewHolder> {

    public CutAdapter() {
        super(R.layout.item_cut);
    }

    @Override
    protected void convert(BaseViewHolder holder, CutItem item) {
        holder.setImageResource(R.id.ivCutIcon, item.icon).setText(R.id.tvCutName, item.name);
        // Background 0 removes the highlight on each rebind; after changing selected flags, the
        // caller must notify the adapter to repaint.
        holder.itemView.setBackgroundResource(item.selected ? R.color.selected : 0);
    }
}
