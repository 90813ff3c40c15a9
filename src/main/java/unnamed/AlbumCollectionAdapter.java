/*
 * Supplies one tile per album item, showing its name and cover image. A tile is built once per
 * position and kept, so that position always gets the same View back. Covers load through Picasso
 * with a placeholder. If a load fails, AlbumCoverCallback2 retries through an ImageLoader that
 * this adapter holds and creates lazily. A tap on the cover is handled by AlbumItemClickListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.AlbumCollectionItem;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.Tools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AlbumCollectionAdapter extends BaseAdapter {
    private final ArrayList<AlbumCollectionItem> items;
    /**
     * Keyed by position. The recycled view the framework passes in is overwritten with this cache
     * entry, so each position keeps its own View for the adapter's lifetime.
     */
    private final SparseArray<View> viewCache = new SparseArray<View>();
    final Context context;
    /**
     * Null until the first Picasso cover load fails. The callback creates it then, and later
     * failures share it.
     */
    ImageLoader imageLoader;

    public AlbumCollectionAdapter(Context context, ArrayList<AlbumCollectionItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the framework asks for no views.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({ "NewApi", "InflateParams" })
    public View getView(int position, View view, ViewGroup arg2) {
        AlbumViewHolder viewHolder = null;
        view = viewCache.get(position);

        if (view == null) {
            viewHolder = new AlbumViewHolder(this);

            view = LayoutInflater.from(context).inflate(R.layout.story_info_5, null, false);
            viewHolder.coverView = (ImageView) view.findViewById(R.id.story_5_cover);
            viewHolder.nameView = (TextView) view.findViewById(R.id.story_5_title);
            view.setTag(viewHolder);

            viewCache.put(position, view);
        } else {
            viewHolder = (AlbumViewHolder) view.getTag();
        }

        if (items != null) {
            final AlbumCollectionItem item = items.get(position);

            // A new listener is attached on every bind, so a cached tile always opens the item now
            // at its position.
            viewHolder.coverView.setOnClickListener(new AlbumItemClickListener(this, item));

            viewHolder.nameView.setText(item.getName());

            final ImageView cover = viewHolder.coverView;

            // No load starts for an empty cover, so the cover view is left as it is.
            if (Tools.isNotEmpty(item.getCover())) {
                Picasso.with(context).load(item.getCover())
                        .placeholder(context.getResources().getDrawable(R.drawable.detail_default))
                        .error(context.getResources().getDrawable(R.drawable.detail_default))
                        .into(viewHolder.coverView, new AlbumCoverCallback2(this, item, cover));
            }
        }

        return view;
    }
}
