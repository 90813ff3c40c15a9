package unnamed;

import android.widget.TextView;

/**
 * Title view of one string row, kept in the row's tag together with its adapter.
 * Serves both StringListAdapter (title) and StringListAdapter3 (textView).
 */
class StringListViewHolder {
    final StringListAdapter adapter;
    final StringListAdapter3 adapter3;
    TextView title;
    TextView textView;

    StringListViewHolder(StringListAdapter adapter) {
        this.adapter = adapter;
        this.adapter3 = null;
    }

    StringListViewHolder(StringListAdapter3 adapter) {
        this.adapter = null;
        this.adapter3 = adapter;
    }
}
