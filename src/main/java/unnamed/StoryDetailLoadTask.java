/*
 * Loads one album's details for StoryDetailActivity and binds them. doInbackground takes the album
 * id from the activity's cartoon when one is set, and otherwise from its stored album id, then
 * sends a GET with the user's sno. onRecieveData always dismisses the loading dialog first, then
 * either stores the deserialized AlbumCollectionItem and calls bindCollection or shows the
 * response text as an alert.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.AlbumCollectionItem;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class StoryDetailLoadTask implements IAsyncTask {
	final StoryDetailActivity activity;

	public StoryDetailLoadTask(StoryDetailActivity storyDetailActivity) {
		activity = storyDetailActivity;
	}

	@Override
	public void onRecieveData(Activity cxt, ResponseResult result) {
		activity.dismissLoadingDialog();
		// Success alone is not enough: an empty data string goes to the else branch, where,
		// because it is empty, no alert is shown either.
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
			StoryDetailActivity.setCollection(activity, JsonSerializer.getInstance().deserialize(result.data, AlbumCollectionItem.class));
			activity.bindCollection();
		} else {
			if (Tools.isNotNullStr(result.data))
				activity.showAlert(result.data.toString());
		}
	}

	@Override
	public ResponseResult doInbackground(Activity cxt) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (StoryDetailActivity.getUser(activity) == null) {
			StoryDetailActivity.setUser(activity, LePreference.getInstance_2().getLeUser());
		}
		map.put("sno", StoryDetailActivity.getUser(activity).sno);
		map.put("key", "YOUR_API_KEY");

		// cartoon takes priority over the stored album id, and both build the path
		// /api/1.0/catalog/album/{id}.
		if (activity.cartoon != null) {
			return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/catalog/album" + "/" + activity.cartoon.getId(), map, "GET");
		} else {
			return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/catalog/album" + "/" + StoryDetailActivity.getAlbumId(activity), map, "GET");
		}
	}
}
