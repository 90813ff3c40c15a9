/*
 * Runs on the UI thread once index loading completes. It refreshes the channels, clears the
 * data-ready flag, sets the refresh view's background colour and ends its refresh. It then moves
 * focus to the growth-info view and fills the age text.
 */
package unnamed;

import com.letv.xiaoxiaoban.fragment.TabIndexFragment;
import com.letv.xiaoxiaoban.util.Tools;

class IndexUiUpdater implements Runnable {

	final IndexUiCallback callback;

	IndexUiUpdater(IndexUiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		TabIndexFragment.refreshChannels(callback.fragment);
		TabIndexFragment.setDataReady(callback.fragment, false);
		TabIndexFragment.getRefreshableView(callback.fragment).setBackgroundColor(-9779714);
		TabIndexFragment.getRefreshableView(callback.fragment).finishRefresh();
		TabIndexFragment.getGrowInfoView(callback.fragment).setFocusable(true);
		// requestFocus fails in touch mode unless the view is focusable in touch mode, so both
		// flags are set first.
		TabIndexFragment.getGrowInfoView(callback.fragment).setFocusableInTouchMode(true);
		TabIndexFragment.getGrowInfoView(callback.fragment).requestFocus();
		// Shows the server age when growth info is present, and otherwise falls back to
		// refreshAgeText.
		if (Tools.isNotEmpty(TabIndexFragment.getResult(callback.fragment))
				&& Tools.isNotEmpty(TabIndexFragment.getResult(callback.fragment).growth_info)) {
			TabIndexFragment.getAgeView(callback.fragment).setText(TabIndexFragment.getResult(callback.fragment).growth_info.age);
		} else {
			TabIndexFragment.refreshAgeText(callback.fragment);
		}
	}
}
