/*
 * Refresh callback that sets the animation tab's header image to GONE when it is VISIBLE. An image
 * that is already INVISIBLE or GONE is left unchanged.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;

public class HideViewCallback implements RefreshCallback {

	final TabAnimationFragment fragment;

	public HideViewCallback(TabAnimationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void hideView() {
		if (TabAnimationFragment.getHeaderImage(fragment).getVisibility() == View.VISIBLE) {
			TabAnimationFragment.getHeaderImage(fragment).setVisibility(View.GONE);
		}
	}

}
