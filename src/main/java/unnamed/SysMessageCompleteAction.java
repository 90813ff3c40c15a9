/*
 * Empty Action0 for the completion signal of an Rx sequence; it holds the TabMineFragment but runs
 * nothing when called.
 */
package unnamed;

import com.letv.xiaoxiaoban.fragment.TabMineFragment;

import rx.functions.Action0;

/**
 * Runs when the mine tab's message fetch completes; the tab shows no message list, so there is
 * nothing to redraw.
 */
public class SysMessageCompleteAction implements Action0 {

	final TabMineFragment fragment;

	public SysMessageCompleteAction(TabMineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void call() {
	}
}
