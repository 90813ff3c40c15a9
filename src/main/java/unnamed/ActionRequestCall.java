/*
 * Builds and sends the server request for a toggled action item, running as the producing function
 * of the click listener's Async chain.
 */
package unnamed;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.model.LeActionItem;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;
import rx.functions.Func0;

class ActionRequestCall implements Func0 {
	final ActionItemClickListener owner;
	private final LeActionItem item;

	ActionRequestCall(ActionItemClickListener listener, LeActionItem actionItem) {
		owner = listener;
		item = actionItem;
	}

	public Object call() {
		return requestInteraction();
	}

	/**
	 * Uses the app's current user, falling back to the one stored in preferences, and sends its
	 * sno plus the item's action_id in a PUT whose path ends with the adapter's mode, so mode 2
	 * gives a final segment of 2.
	 */
	public ResponseResult requestInteraction() {
		LeUser currentUser = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		LeUser user;
		if (currentUser == null) {
			user = LePreference.getInstance_2().getLeUser();
		} else {
			user = currentUser;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("sno", user.sno);
		params.put("action_id", this.item.action_id);
		return HttpUtils.startRequest(
				HttpUtils.API_URL + "/api/1.0/operation/growth_test/interaction/"
						+ owner.owner.mode, params,
				"PUT");
	}
}
