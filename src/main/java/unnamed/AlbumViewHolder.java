/*
 * Caches one album tile's cover and title views so rebinding skips findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
    ImageView coverView;
    TextView nameView;
    final AlbumCollectionAdapter adapter;

    AlbumViewHolder(AlbumCollectionAdapter adapter) {
        this.adapter = adapter;
    }
}
