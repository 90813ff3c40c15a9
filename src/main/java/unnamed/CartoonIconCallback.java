/*
 * Fallback for a row icon load in CartoonCollectionAdapter. Nothing happens on success. On error,
 * the icon URL is retried into the same ImageView through the adapter's ImageLoader, which is
 * created on the first error and reused after that.
 */
package unnamed;

import android.widget.ImageView;

import com.letv.xiaoxiaoban.model.CartoonCollectionItem;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.squareup.picasso.Callback;

class CartoonIconCallback implements Callback {
    private final CartoonCollectionItem item;
    private final ImageView icon;
    final CartoonCollectionAdapter adapter;

    CartoonIconCallback(CartoonCollectionAdapter adapter, CartoonCollectionItem item, ImageView icon) {
        this.adapter = adapter;
        this.item = item;
        this.icon = icon;
    }

    @Override
    public void onSuccess() {
        // do nothing
    }

    @Override
    public void onError() {
        if (adapter.imageLoader == null) {
            adapter.imageLoader = new ImageLoader(adapter.context);
        }

        adapter.imageLoader.DisplayImage(item.getIcon(), icon, false);
    }
}
