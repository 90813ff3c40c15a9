/*
 * Holds a sticky header's date label and divider for PlaybackRecordAdapter2.getHeaderView, which
 * reuses the holder through the view tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class HeaderHolder {
    TextView dateText;
    View divider;
    final PlaybackRecordAdapter2 adapter;

    HeaderHolder(final PlaybackRecordAdapter2 adapter) {
        this.adapter = adapter;
    }
}
