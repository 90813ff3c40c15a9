/*
 * Reloads the radio favorites from page 1 once a ripple finishes, the same reset that a
 * pull-to-refresh does.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyLoveListActivity;
import com.letv.xiaoxiaoban.view.RippleView;

public class RadioRippleListener implements RippleView.OnRippleCompleteListener {

	final MyLoveListActivity host;

	public RadioRippleListener(MyLoveListActivity myCollectActivity) {
		host = myCollectActivity;
	}

	@Override
	public void onComplete(RippleView rippleView) {

		MyLoveListActivity.setRadioPageIndex(host, 1);

		// Makes the load task replace the current list rather than append to it.
		host.radioEnd = true;

		MyLoveListActivity.reloadRadios(host);

	}

}
