/*
 * Keeps one cartoon row's icon, title, more button and nested grid so a recycled row rebinds
 * without new lookups.
 */
package unnamed;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class CartoonViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public ImageView moreView;
    public GridView gridView;
    final CartoonCollectionAdapter adapter;

    CartoonViewHolder(CartoonCollectionAdapter adapter) {
        this.adapter = adapter;
    }
}
