/*
 * Caches one cartoon row's child views so that CartoonAdapter2 looks them up only once per
 * inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CartoonHolder {
    ImageView coverImage;
	ImageView hotIcon;
	TextView nameText;
	TextView totalText;
    TextView followersText;
}
