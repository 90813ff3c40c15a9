/*
 * Builds and sends one of two requests tied to the current user's device serial number, chosen by
 * action. Action 1 sends a device "download start" operation by GET. Action 3 posts an album
 * favorite with targetId as its foreign id. Any other action sends nothing and returns null. The
 * user comes from the application instance, with the copy stored in preferences used when the
 * application has none.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class DownloadFavoriteTask implements IAsyncTask {

	final StoryDetailActivity activity;

	/**
	 * Request selector: 1 is the device download operation and 3 is the album favorite. Other
	 * values produce no request.
	 */
	private final int action;

	/**
	 * For action 1, -1 means no id parameter is sent.
	 */
	private final int targetId;

	public DownloadFavoriteTask(StoryDetailActivity activity, int action, int targetId) {

		this.activity = activity;
		this.action = action;
		this.targetId = targetId;
	}

	@Override
	public void onRecieveData(Activity activity, ResponseResult result) {

		if (result != null && result.isSuccess()) {
		}

	}

	@Override
	public ResponseResult doInbackground(Activity activity) {

		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();

		if (user == null) {

			user = LePreference.getInstance_2().getLeUser();
		}

		ResponseResult result = null;

		if (action == 1) {

			HashMap<String, Object> params = new HashMap<String, Object>();

			params.put("sno", user.sno);

			params.put("act", "download");
			params.put("op", "start");

			// With targetId -1, the device operation carries only sno, act, op and key.
			if (targetId != -1) {

				params.put("id", String.valueOf(targetId));
			}

			params.put("key", "YOUR_API_KEY");

			result = HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/device/op", params, "GET");
		}
		else if (action == 3) {

			HashMap<String, Object> params = new HashMap<String, Object>();

			params.put("sno", user.sno);
			params.put("category", "Album");
			params.put("key", "YOUR_API_KEY");
			// The id is put as an Integer here, unlike the String used for action 1, and it is
			// sent even when it is -1.
			params.put("foreign_id", targetId);

			result = HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/favorite", params, "POST");
		}

		return result;
	}

}
