/*
 * Click handler for a row's download button. It keeps the id, title, duration and episode text
 * from bind time and passes them to the adapter's download callback, with an empty string in the
 * third slot.
 */
package unnamed;

import android.view.View;

class AlbumDownloadClickListener implements View.OnClickListener {
	final AlbumListAdapter adapter;
	private final String duration;
	private final int id;
	private final String sortText;
	private final String title;

	AlbumDownloadClickListener(AlbumListAdapter albumlistadapter, int i,
			String str, String str2, String str3) {
		this.adapter = albumlistadapter;
		this.id = i;
		this.title = str;
		this.duration = str2;
		this.sortText = str3;
	}

	public void onClick(View v) {
		// A null listener turns the click into a no-op.
		if (this.adapter.listener != null) {
			this.adapter.listener.onAlbumDownload(this.id, this.title, "",
					this.duration, this.sortText);
		}
	}
}
