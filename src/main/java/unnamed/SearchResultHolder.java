/*
 * Caches a search row's title view.
 */
package unnamed;

import android.widget.TextView;

class SearchResultHolder {
	TextView titleView;
}
