/*
 * Caches a playlist row's four text views together with the adapter that created the holder.
 */
package unnamed;

import android.widget.TextView;

class PlaylistViewHolder {
	final PlaylistAdapter adapter;
	TextView title;
	TextView episodeNumber;
	TextView timeRange;
	TextView subtitle;
	
	PlaylistViewHolder(PlaylistAdapter adapter) {
		this.adapter = adapter;
	}
}
