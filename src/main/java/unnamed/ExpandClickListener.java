/*
 * Toggles one row's expandable panel. A visible panel collapses, and its expanded position is
 * cleared when the collapse finishes. A hidden panel expands at once, becomes the expanded row and
 * cancels any pending flip-in.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.view.ExpandableLayout;

class ExpandClickListener implements View.OnClickListener {
	final AlbumListAdapter adapter;
	private final ExpandableLayout panel;
	private final int position;

	ExpandClickListener(AlbumListAdapter albumlistadapter,
			ExpandableLayout expandablepanel, int i) {
		this.adapter = albumlistadapter;
		this.panel = expandablepanel;
		this.position = i;
	}

	public void onClick(View v) {
		if (this.panel.getVisibility() == View.VISIBLE) {
			this.panel.setLayoutHeight(150);
			this.panel.setOnCollapseFinishListener(new CollapseFinishListener(
					this));
			this.panel.collapse();
		} else {
			this.panel.setLayoutHeight(150);
			this.panel.expand();
			this.adapter.expandedPosition = this.position;
			this.adapter.animatedPosition = -1;
		}
		// While a collapse runs, the expanded position still names this row, so this refresh keeps
		// its panel visible until the collapse callback clears it.
		this.adapter.notifyDataSetChanged();
	}

}
