/*
 * Fallback for a Picasso cover load in AlbumCollectionAdapter. Success needs nothing. On error,
 * the cover URL goes to the adapter's ImageLoader, which is created on the first error and reused
 * after that.
 */
package unnamed;

import android.widget.ImageView;

import com.letv.xiaoxiaoban.model.AlbumCollectionItem;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.squareup.picasso.Callback;

class AlbumCoverCallback2 implements Callback {
    private final AlbumCollectionItem item;
    private final ImageView cover;
    final AlbumCollectionAdapter adapter;

    AlbumCoverCallback2(AlbumCollectionAdapter adapter, AlbumCollectionItem item, ImageView cover) {
        this.adapter = adapter;
        this.item = item;
        this.cover = cover;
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

        // Retries the same URL into the ImageView that Picasso failed to fill.
        adapter.imageLoader.DisplayImage(item.getCover(), cover, false);
    }
}
