package unnamed;

import com.letv.xiaoxiaoban.fragment.TabIndexFragment;

public class IndexUiCallback implements Action {

	final TabIndexFragment fragment;

	public IndexUiCallback(TabIndexFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Posts the UI update to the main thread. It is skipped when the fragment has no activity.
	 */
	@Override
	public void call() {
		if (fragment.getActivity() != null) {
			fragment.getActivity().runOnUiThread(new IndexUiUpdater(this));
		}
	}
}
