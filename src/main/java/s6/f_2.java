package s6;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dlsbsm.lqsyaitech.tzfcjyb.R;

/** Picture grid; while a is set, ticked pictures show their tick. */
public class f_2 extends BaseQuickAdapter<t6.f_2, BaseViewHolder> {

    public boolean a;

    public f_2() {
        super(R.layout.item_picture);
    }

    public List<t6.f_2> getValidData() {
        return getData();
    }

    @Override
    protected void convert(BaseViewHolder holder, t6.f_2 item) {
        Glide.with(getContext()).load(item.a).into((ImageView) holder.getView(R.id.ivPictureImg));
        holder.setGone(R.id.ivPictureSel, !(a && item.b));
    }
}
