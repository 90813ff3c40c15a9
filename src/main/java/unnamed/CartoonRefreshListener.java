/*
 * Drives paging of the cartoon favorites list from pull-to-refresh gestures. It sets the page
 * index and cartoonEnd before each reload, which tells CartoonFavoriteLoadTask whether to replace
 * the list or append to it.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyLoveListActivity;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;

public class CartoonRefreshListener implements PullToRefreshLayout.OnRefreshListener {

	final MyLoveListActivity host;

	public CartoonRefreshListener(MyLoveListActivity myLoveListActivity) {
		host = myLoveListActivity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

		MyLoveListActivity.setCartoonPageIndex(host, 1);

		// true makes the load task clear the list before it adds page 1.
		host.cartoonEnd = true;

		MyLoveListActivity.reloadCartoons(host);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		
		// 递增
		MyLoveListActivity.setCartoonPageIndex(host, 
				MyLoveListActivity.getCartoonPageIndex(host) + 1);

		// false keeps the loaded items, so the new page is appended; a failed load steps the index
		// back again.
		host.cartoonEnd = false;

		MyLoveListActivity.reloadCartoons(host);

	}

}
