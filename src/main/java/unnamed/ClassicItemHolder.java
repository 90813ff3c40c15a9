/*
 * Caches the five child views of a classic row so that ClassicAdapter finds them only once per
 * inflated view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ClassicItemHolder {
    ImageView coverImage;
    ImageView cornerIcon;
    TextView nameText;
    TextView followersText;
    TextView lengthText;
}
