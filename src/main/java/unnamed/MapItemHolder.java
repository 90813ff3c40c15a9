/*
 * Keeps a map row's icon and name views for MapListAdapter, which stores the holder as the row's
 * tag and reads it back when the row is reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MapItemHolder {
    ImageView iconImage;
    TextView nameText;
    final MapListAdapter adapter;

    MapItemHolder(final MapListAdapter adapter) {
        this.adapter = adapter;
    }
}
