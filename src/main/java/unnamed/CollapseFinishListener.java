/*
 * Collapse-finish callback that clears the adapter's expanded position once a panel has closed, so
 * later binds keep that row's panel hidden.
 */
package unnamed;

import com.letv.xiaoxiaoban.view.ExpandableLayout.OnCollapseFinishListener;

class CollapseFinishListener implements OnCollapseFinishListener {
	final ExpandClickListener expandClickListener;

	CollapseFinishListener(ExpandClickListener expandclicklistener) {
		this.expandClickListener = expandclicklistener;
	}

	public void onCollapseFinish() {
		this.expandClickListener.adapter.expandedPosition = -1;
	}
}
