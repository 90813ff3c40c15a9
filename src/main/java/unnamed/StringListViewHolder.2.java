package unnamed;

import android.widget.TextView;

/**
 * Keeps the row's TextView in the view tag between getView calls.
 */
class StringListViewHolder {
	final StringListAdapter3 adapter;

	TextView textView;

	StringListViewHolder(StringListAdapter3 adapter) {
		this.adapter = adapter;
	}

}
