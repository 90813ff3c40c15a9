/*
 * Groups a thumbnail, a title, a grid and two image buttons as plain fields, in the shape of a
 * view holder with no behaviour of its own.
 */
package unnamed;

import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViews {
    public ImageView thumbnail;
    public TextView titleView;
    public GridView gridView;
    public ImageButton actionButton;
	ImageButton playButton;
}
