/*
 * Caches one favorite row's cover, text views, check box and clickable container for reuse.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FavoriteHolder {
	ImageView coverView;
	TextView episodeTitle;
	TextView albumTitle;
	TextView playCountView;
	CheckBox checkBox;
	RelativeLayout container;
}
