/*
 * Reloads the cartoon favorites from page 1 once a ripple finishes, the same reset that a
 * pull-to-refresh does.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyLoveListActivity;
import com.letv.xiaoxiaoban.view.RippleView;

public class CartoonRippleListener implements RippleView.OnRippleCompleteListener {

	final MyLoveListActivity host;

	public CartoonRippleListener(MyLoveListActivity myCollectActivity) {
		host = myCollectActivity;
	}

	@Override
	public void onComplete(RippleView rippleView) {

		MyLoveListActivity.setCartoonPageIndex(host, 1);

		// Makes the load task replace the current list rather than append to it.
		host.cartoonEnd = true;

		MyLoveListActivity.reloadCartoons(host);

	}

}
