package s6;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dlsbsm.lqsyaitech.tzfcjyb.R;

/** Filter tiles. */
public class g_2 extends BaseQuickAdapter<t6.g_2, BaseViewHolder> {

    public g_2() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(BaseViewHolder holder, t6.g_2 item) {
        holder.setImageResource(R.id.ivFilterIcon, item.icon).setText(R.id.tvFilterName, item.name);
        holder.itemView.setBackgroundResource(item.b ? R.color.selected : 0);
    }
}
