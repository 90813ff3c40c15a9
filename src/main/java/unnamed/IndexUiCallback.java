/*
 * Completion action that posts IndexUiUpdater to the UI thread. When the fragment has no activity,
 * the update is skipped.
 */
package unnamed;

import com.letv.xiaoxiaoban.fragment.TabIndexFragment;
import rx.functions.Action0;

public class IndexUiCallback implements Action0 {

	final TabIndexFragment fragment;

	public IndexUiCallback(TabIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void call() {
		if (fragment.getActivity() != null) {
			fragment.getActivity().runOnUiThread(new IndexUiUpdater(this));
		}
	}
}
