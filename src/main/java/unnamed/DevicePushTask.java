/*
 * Sends a dub-play command for one story to the user's device through the device op endpoint and
 * reports the outcome with an alert. The request records whether playback came from a banner or a
 * push, based on the activity's banner id, and includes the current LeConfig.PlayMode as ptype.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.StoryDubPlayActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import java.util.Map;

public class DevicePushTask implements IAsyncTask {
	final StoryDubPlayActivity activity;
	private final int storyId;

	public DevicePushTask(StoryDubPlayActivity _activity, int id) {
		activity = _activity;
		storyId = id;
	}

	@Override
	public ResponseResult doInbackground(Activity cxt) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sno", StoryDubPlayActivity.getUser(activity).sno);
		map.put("act", "play");
		map.put("op", "dub");
		// A storyId of -1 leaves the id parameter out of the request.
		if (storyId != -1) {
			map.put("id", String.valueOf(storyId));
		}
		map.put("key", "YOUR_API_KEY");
		// A banner id of zero or more marks the request as banner-referenced and sends that id; a
		// negative id, e.g. -1, sends reference=push with no banner_id.
		if (StoryDubPlayActivity.getBannerId(activity) >= 0) {
			map.put("reference", "banner");
			map.put("banner_id", StoryDubPlayActivity.getBannerId(activity));
		} else {
			map.put("reference", "push");
		}
		map.put("ptype", String.valueOf(LeConfig.PlayMode));
		ResponseResult result = HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/device/op", map, "GET");
		return result;
	}

	@Override
	public void onRecieveData(Activity cxt, ResponseResult result) {
		// Every non-success result shows the same failure alert, whatever reason the server gave.
		if (result.isSuccess()) {
			activity.showAlert("推送成功!");
		} else {
			activity.showAlert("设备不在线");
		}
	}
}
