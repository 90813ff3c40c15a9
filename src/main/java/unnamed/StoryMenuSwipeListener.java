/*
 * Receives swipe start, swipe end and swipe-open clicks from StoryDetailActivity's swipe menu list
 * and does nothing for any of them.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenuListView.OnSwipeListener;

public class StoryMenuSwipeListener implements OnSwipeListener {
	final StoryDetailActivity activity;

	public StoryMenuSwipeListener(StoryDetailActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onSwipeStart(int position) {
		// swipe start
	}

	@Override
	public void onSwipeEnd(int position) {
		// swipe end
	}

	@Override
	public void onClickSwipeOpen(int position) {
	}
}
