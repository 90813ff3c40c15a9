/*
 * Drives paging of the radio favorites list from pull-to-refresh gestures. It sets the page index
 * and radioEnd before each reload, which tells RadioFavoriteLoadTask whether to replace the list
 * or append to it.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyLoveListActivity;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;

public class RadioRefreshListener implements PullToRefreshLayout.OnRefreshListener {

	final MyLoveListActivity host;

	public RadioRefreshListener(MyLoveListActivity myLoveListActivity) {
		host = myLoveListActivity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

		MyLoveListActivity.setRadioPageIndex(host, 1);

		// true makes the load task clear the list before it adds page 1.
		host.radioEnd = true;

		MyLoveListActivity.reloadRadios(host);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

		// 递增
		MyLoveListActivity.setRadioPageIndex(host, 
				MyLoveListActivity.getRadioPageIndex(host) + 1);

		// false keeps the loaded items, so the new page is appended; a failed load steps the index
		// back.
		host.radioEnd = false;

		MyLoveListActivity.reloadRadios(host);
	}

}
