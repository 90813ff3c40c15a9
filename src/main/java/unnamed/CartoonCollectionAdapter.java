/*
 * Lists cartoon categories. Each row has an icon, a title, a "more" button and a nested grid of up
 * to six of the category's albums. Rows are recycled through convertView, with a CartoonViewHolder
 * kept in the view tag. Each bind gives the nested grid a fresh AlbumCollectionAdapter and loads
 * the icon through Picasso, with CartoonIconCallback as the fallback. The more button opens the
 * category through CartoonItemClickListener, which calls toCategoryItem to turn the row's item
 * into a CategoryItem.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.AlbumCollectionItem;
import com.letv.xiaoxiaoban.model.CartoonCollectionItem;
import com.letv.xiaoxiaoban.model.CategoryItem;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.Tools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CartoonCollectionAdapter extends BaseAdapter {
    private final ArrayList<CartoonCollectionItem> items;
    private final LayoutInflater inflater;
    final Context context;
    /**
     * Created lazily by CartoonIconCallback on the first failed icon load, then reused.
     */
    ImageLoader imageLoader;

    public CartoonCollectionAdapter(Context context, ArrayList<CartoonCollectionItem> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Copies the item field by field into a new CategoryItem, turning the boolean enabled flag
     * into 1 for true and 0 for false.
     */
    final CategoryItem toCategoryItem(CartoonCollectionItem item) {
        CategoryItem categoryItem = new CategoryItem();

        categoryItem.id = item.getId();
        categoryItem.name = item.getName();
        categoryItem.code = item.getCode();

        if (item.isEnabled()) {
            categoryItem.enabled = 1;
        } else {
            categoryItem.enabled = 0;
        }

        categoryItem.sort = item.getSort();
        categoryItem.created_at = item.getCreated_at();
        categoryItem.updated_at = item.getUpdated_at();
        categoryItem.deleted_at = item.getDeleted_at();
        categoryItem.icon = item.getIcon();
        categoryItem.catalog = item.getCatalog();
        categoryItem.home_page = item.getHome_page();

        return categoryItem;
    }

    public View getView(final int position, View view, final ViewGroup parent) {
        // Reads items without a null check. With a null list, getCount returns 0, so this line is
        // not reached.
        final CartoonCollectionItem item = items.get(position);
        CartoonViewHolder viewHolder = null;

        // A recycled view carries its holder in the tag, so views are looked up only when a row is
        // first inflated.
        if (view == null) {
            viewHolder = new CartoonViewHolder(this);

            view = inflater.inflate(R.layout.cartoon_collection_item_layout, null);

            viewHolder.iconView = (ImageView) view.findViewById(R.id.cartoon_collection_icon);
            viewHolder.titleView = (TextView) view.findViewById(R.id.cartoon_collection_title);
            viewHolder.moreView = (ImageView) view.findViewById(R.id.cartoon_collection_more);
            viewHolder.gridView = (GridView) view.findViewById(R.id.cartoon_collection_gridview);

            view.setTag(viewHolder);
        } else {
            viewHolder = (CartoonViewHolder) view.getTag();
        }

        viewHolder.titleView.setText(item.getName());

        if (Tools.isNotEmpty(item.getAlbum_collection())) {
            final ArrayList<AlbumCollectionItem> albumCollectionItems = item.getAlbum_collection();

            // Caps the nested grid at six tiles. With 10 albums, maxNum is 6 and items 0 to 5 are
            // shown. With 4 albums, all 4 are shown.
            final int maxNum = Math.min(6, albumCollectionItems.size());
            // Copies the sublist into its own ArrayList, so the nested adapter does not hold a
            // view backed by the item's list.
            final ArrayList<AlbumCollectionItem> subItems = new ArrayList<AlbumCollectionItem>(albumCollectionItems.subList(0, maxNum));
            final AlbumCollectionAdapter adapter = new AlbumCollectionAdapter(context, subItems);
            viewHolder.gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Clearing the adapter stops a recycled row from still showing the grid of the
            // category it showed before.
            viewHolder.gridView.setAdapter(null);
        }

        final ImageView iconView = viewHolder.iconView;

        // No load starts for an empty icon, so a recycled row's icon view is left unchanged.
        if (Tools.isNotEmpty(item.getIcon())) {
            Picasso.with(context).load(item.getIcon())
                    .into(viewHolder.iconView, new CartoonIconCallback(this, item, iconView));
        }

        // A new listener on each bind ties the button to this row's current item.
        viewHolder.moreView.setOnClickListener(new CartoonItemClickListener(this, item));

        return view;
    }
}
