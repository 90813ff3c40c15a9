/*
 * Holds the label view of one list row, so a recycled row need not look it up again.
 */
package unnamed;

import android.widget.TextView;

class ItemViewHolder {
    TextView label;
}
