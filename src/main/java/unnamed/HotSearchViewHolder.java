/*
 * Caches the text view of one hot-search row for HotSearchAdapter.
 */
package unnamed;

import android.widget.TextView;

class HotSearchViewHolder{
	TextView keyText;
}
