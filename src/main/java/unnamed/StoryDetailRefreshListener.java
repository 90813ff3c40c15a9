/*
 * Prepares page state before story loads. Refresh resets to page 1 and sets loadingMore to true,
 * so EpisodeListTask clears the list before adding. Load more advances the page and sets
 * loadingMore to false, so new items are appended.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;

public class StoryDetailRefreshListener implements PullToRefreshLayout.OnRefreshListener {

	final StoryDetailActivity activity;

	public StoryDetailRefreshListener(StoryDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

		StoryDetailActivity.setPageIndex(activity, 1);

		activity.loadingMore = true;

		StoryDetailActivity.loadStories(activity, false);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

		// For example, page 2 becomes 3 before the next request reads it.
		StoryDetailActivity.setPageIndex(activity, StoryDetailActivity.getPageIndex(activity) + 1);

		activity.loadingMore = false;

		StoryDetailActivity.loadStories(activity, true);
	}

}
