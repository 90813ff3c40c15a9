/*
 * Loads recommended stories for the current user from the catalog recommend endpoint and shows
 * them on StoryDubPlayActivity. doInbackground makes sure a user is present, loading it from
 * LePreference if needed, then sends the GET request. onRecieveData clears the old list,
 * deserializes the new one and passes it to showStories, and a failed response changes nothing.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.StoryDubPlayActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendLoadTask2 implements IAsyncTask {
	final StoryDubPlayActivity activity;

	public RecommendLoadTask2(StoryDubPlayActivity _activity) {
		activity = _activity;
	}

	@Override
	public ResponseResult doInbackground(Activity cxt) {
		if (StoryDubPlayActivity.getUser(activity) == null) {
			StoryDubPlayActivity.setUser(activity, LePreference.getInstance_2().getLeUser());
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sno", StoryDubPlayActivity.getUser(activity).sno);
		map.put("key", "YOUR_API_KEY");
		ResponseResult result = HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/catalog/story/recommand", map, "GET");

		return result;
	}

	@Override
	public void onRecieveData(Activity cxt, ResponseResult result) {
		boolean isSuccess = result.isSuccess();
		if (isSuccess) {
			// The old list is cleared even when the new data turns out to be empty; in that case
			// the activity keeps an empty list and showStories is not called.
			if (StoryDubPlayActivity.getStoryList(activity) != null) {
				StoryDubPlayActivity.getStoryList(activity).clear();
			}
			if (Tools.isNotEmpty(result.data)) {
				// The JSON array is turned into LeHotRecomStory objects, which replace the stored
				// list before it is displayed.
				StoryDubPlayActivity.setStoryList(activity, (ArrayList<LeHotRecomStory>) JsonSerializer.getInstance()
						.deserialize(result.data, ArrayList.class, LeHotRecomStory.class));
				StoryDubPlayActivity.showStories(activity, StoryDubPlayActivity.getStoryList(activity));
			}
		}
	}
}
