/*
 * Asks the server by GET to have the user's device play a cartoon, then shows a toast that depends
 * on whether the request succeeded. The request records where it came from. It sends "banner" with
 * the banner id when the activity's banner id is non-negative, and "push" otherwise.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

public class PushPlayTask implements IAsyncTask {

	final StoryDetailActivity activity;

	/**
	 * A value of -1 means no id parameter is sent.
	 */
	private final int cartoonId;

	public PushPlayTask(StoryDetailActivity activity, int cartoonId) {

		this.activity = activity;
		this.cartoonId = cartoonId;
	}

	@Override
	public void onRecieveData(Activity activity, ResponseResult result) {

		// Every unsuccessful result shows the same second message, whatever the server returned in
		// result.data.
		if (result.isSuccess()) {

			DateUtils.showToast(this.activity, "推送成功");
		}
		else {

			DateUtils.showToast(this.activity, "设备不在线");
		}

	}

	@Override
	public ResponseResult doInbackground(Activity activity) {

		HashMap<String, Object> params = new HashMap<String, Object>();

		params.put("sno", StoryDetailActivity.getUser(this.activity).sno);

		params.put("key", "YOUR_API_KEY");
		params.put("act", "play");
		params.put("op", "cartoon");
		params.put("type", "cartoon");

		// A banner id of 0 counts as a banner, because the test is >= 0.
		if (StoryDetailActivity.getBannerId(this.activity) >= 0) {

			params.put("reference", "banner");
			params.put("banner_id", StoryDetailActivity.getBannerId(this.activity));
		}
		else {

			params.put("reference", "push");
		}

		if (cartoonId != -1) {

			params.put("id", String.valueOf(cartoonId));
		}

		// The play mode is read from the global LeConfig at the time of the request.
		params.put("ptype", String.valueOf(LeConfig.PlayMode));

		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/device/op", params, "GET");
	}

}
