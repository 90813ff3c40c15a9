package unnamed;

import android.widget.TextView;

/**
 * Title view of one string row, kept in the row's tag together with its adapter.
 */
class StringListViewHolder {
    final StringListAdapter adapter;
    TextView title;

    StringListViewHolder(StringListAdapter adapter) {
        this.adapter = adapter;
    }
}
