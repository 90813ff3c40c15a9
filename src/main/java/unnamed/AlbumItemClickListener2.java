/*
 * Row-click handler that reports its bound position and row view, together with the item read from
 * the clicked view's tag, which the adapter sets on the row container before every bind.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.model.AlbumItem;

class AlbumItemClickListener2 implements View.OnClickListener {
	final AlbumListAdapter adapter;
	private final View itemView;
	private final int position;

	AlbumItemClickListener2(AlbumListAdapter albumlistadapter, int i, View view) {
		this.adapter = albumlistadapter;
		this.position = i;
		this.itemView = view;
	}

	public void onClick(View v) {
		this.adapter.listener.onAlbumItemClick(this.position,
				(AlbumItem) v.getTag(), this.itemView);
	}
}
