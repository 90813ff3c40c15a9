/*
 * Caches a radio category row's click area, name, icon and arrow views; RadioCategoryAdapter
 * stores the holder as the row tag and reuses it on recycled rows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RadioCategoryHolder {
    View clickArea;
    ImageView arrowImage;
    TextView nameText;
    ImageView iconImage;
    final RadioCategoryAdapter adapter;

    RadioCategoryHolder(final RadioCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
