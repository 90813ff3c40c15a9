/*
 * Click handler that carries one row's id, title, album name, duration and episode text from bind
 * time to the adapter listener's detail callback, with an empty string in the fourth slot.
 */
package unnamed;

import android.view.View;

class AlbumDetailClickListener implements View.OnClickListener {
	final AlbumListAdapter adapter;
	private final String albumName;
	private final String duration;
	private final int id;
	private final String sortText;
	private final String title;

	AlbumDetailClickListener(AlbumListAdapter albumlistadapter, int i,
			String str, String str2, String str3, String str4) {
		this.adapter = albumlistadapter;
		this.id = i;
		this.title = str;
		this.albumName = str2;
		this.duration = str3;
		this.sortText = str4;
	}

	public void onClick(View v) {
		// The listener is looked up when the click happens rather than at bind time; if it is
		// still null, the click is silently dropped.
		if (this.adapter.listener != null) {
			this.adapter.listener.onAlbumDetail(this.id, this.title,
					this.albumName, "", this.duration, this.sortText);
		}
	}
}
