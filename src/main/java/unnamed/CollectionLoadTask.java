/*
 * Fetches the current user's story collections from the catalog collection endpoint and hands the
 * non-empty ones to TabTellStoryActivity for display. Under the IAsyncTask contract,
 * doInbackground builds and sends the GET request and onRecieveData consumes its ResponseResult.
 * On success the activity's stored list is replaced and filtered; on failure the response text is
 * shown and both pull-to-refresh states are ended.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.TabTellStoryActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.StoryCollectionItem;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectionLoadTask implements IAsyncTask {
	final TabTellStoryActivity activity;

	public CollectionLoadTask(TabTellStoryActivity _activity) {
		activity = _activity;
	}

	@Override
	public ResponseResult doInbackground(Activity cxt) {
		// The user is loaded lazily from LePreference when the activity has none yet, so that the
		// sno lookup below has a user to read.
		if (TabTellStoryActivity.getUser(activity) == null) {
			TabTellStoryActivity.setUser(activity, LePreference.getInstance_2().getLeUser());
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sno", TabTellStoryActivity.getUser(activity).sno);
		map.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/catalog/story/collection", map, "GET");
	}

	@Override
	public void onRecieveData(Activity cxt, ResponseResult result) {
		if (result.isSuccess()) {
			// The old list object is emptied in place before the new list replaces it, so it no
			// longer holds entries from the earlier load.
			if (TabTellStoryActivity.getStoryCollectionItems(activity).size() > 0) {
				TabTellStoryActivity.getStoryCollectionItems(activity).clear();
			}
			try {
				TabTellStoryActivity.setStoryCollectionItems(activity, (ArrayList<StoryCollectionItem>) JsonSerializer.getInstance().deserialize(result.data,
						ArrayList.class, StoryCollectionItem.class));
				// Only items whose story_collection passes Tools.isNotEmpty go to updateBookList,
				// while the full deserialized list stays stored on the activity; for example,
				// three items with one empty collection yield a two-item list.
				ArrayList<StoryCollectionItem> tempList = new ArrayList<StoryCollectionItem>();
				for (StoryCollectionItem item : TabTellStoryActivity.getStoryCollectionItems(activity)) {
					if (Tools.isNotEmpty(item.getStory_collection())) {
						tempList.add(item);
					}
				}
				TabTellStoryActivity.updateBookList(activity, tempList);
			} catch (Exception e) {
			}
		} else {
			activity.showAlert(result.data);
			// Both the refresh and the load-more indicators are finished with the value 1, so
			// neither stays active after a failed request.
			TabTellStoryActivity.getPullToRefreshLayout(activity).refreshFinish(1);
			TabTellStoryActivity.getPullToRefreshLayout(activity).loadmoreFinish(1);
		}

	}

}
