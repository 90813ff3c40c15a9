/*
 * Holds the child views of one HotDynamicAdapter row, stored in the row's tag so they are looked
 * up only on inflation.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HotDynamicViewHolder {
    ImageView cover;
    TextView name;
    TextView date;
    TextView playCount;
    TextView likeCount;
    RelativeLayout container;
    CheckBox checkBox;
}
