/*
 * Callback that restarts the story list from page 1 when the ripple finishes: it resets the page,
 * sets refreshing so that StoryListLoadTask clears the accumulated stories, and calls loadStories
 * with true.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivateStoryActivity;
import com.letv.xiaoxiaoban.view.RippleView;

public class StoryRippleCompleteListener implements RippleView.OnRippleCompleteListener {
	final PrivateStoryActivity activity;
	
	public StoryRippleCompleteListener(PrivateStoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(RippleView rippleView) {
		PrivateStoryActivity.setPage(activity, 1);
		activity.refreshing = true;
		PrivateStoryActivity.loadStories(activity, true);
	}
}
