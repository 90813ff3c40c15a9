/*
 * Caches the cover and name views of one cartoon row, so lookups happen once per inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CartoonViewHolder2{
	ImageView cover;
	TextView name;
}
