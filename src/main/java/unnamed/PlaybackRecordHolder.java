/*
 * Caches one playback row's cover and title views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class PlaybackRecordHolder {
	ImageView coverView;
	TextView titleView;
}
