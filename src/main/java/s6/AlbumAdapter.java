/*
 * Binds AlbumItem entries into item_album tiles. Each tile shows the album name, or the add_album
 * string for the tile with an empty albumId, above a cover that Glide loads.
 */
package s6;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import t6.AlbumItem;

/** Album grid: each album's name over its first picture; the empty-id item is the "add" tile. */
public class AlbumAdapter extends BaseQuickAdapter<AlbumItem, BaseViewHolder> {

    public AlbumAdapter() {
        super(R.layout.item_album);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumItem item) {
        // TextUtils.isEmpty treats both a null and an empty albumId as the add tile.
        boolean isAdd = TextUtils.isEmpty(item.albumId);
        holder.setText(R.id.tvAlbumName, isAdd ? getContext().getString(R.string.add_album) : item.name);
        // Null or empty paths leave cover null, and Glide then shows the R.color.light fallback,
        // so an album without pictures shows a plain colour.
        String cover = item.paths == null || item.paths.isEmpty() ? null : item.paths.get(0);
        Glide.with(getContext()).load(cover).fallback(R.color.light).into((ImageView) holder.getView(R.id.ivAlbumCover));
    }
}
