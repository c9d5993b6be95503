package s6;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import t6.d_2;

/** Crop ratio tiles. */
public class c_2 extends BaseQuickAdapter<d_2, BaseViewHolder> {

    public c_2() {
        super(R.layout.item_cut);
    }

    @Override
    protected void convert(BaseViewHolder holder, d_2 item) {
        holder.setImageResource(R.id.ivCutIcon, item.icon).setText(R.id.tvCutName, item.name);
        holder.itemView.setBackgroundResource(item.d ? R.color.selected : 0);
    }
}
