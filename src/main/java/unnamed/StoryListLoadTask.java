/*
 * Fetches one page of stories for the private story screen. When the screen title is 热门推荐,
 * doInbackground uses the recommended-story endpoint, and otherwise the story catalog endpoint;
 * either way it sends sno, key and page. onRecieveData parses the matching response shape into the
 * activity's page list, appends that to the accumulated list, and refreshes. The activity's
 * refreshing flag decides whether the accumulated stories are cleared first.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.PrivateStoryActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StoryListLoadTask implements IAsyncTask {
	final PrivateStoryActivity activity;

	public StoryListLoadTask(PrivateStoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecieveData(Activity activity, ResponseResult rr) {
		// The loading dialog is closed before the success check, so it also goes away on failure.
		this.activity.dismissLoadingDialog();
		if (rr.isSuccess()) {
			if (PrivateStoryActivity.getVos(this.activity) != null) {
				PrivateStoryActivity.getVos(this.activity).clear();
			}
			// A refresh clears the accumulated list so that the new page replaces it; otherwise
			// pages are appended, so after 20 items a second page adds its stories after those 20.
			if (this.activity.refreshing) {
				if (PrivateStoryActivity.getCarlaVos(this.activity) == null) {
					PrivateStoryActivity.setCarlaVos(this.activity, new ArrayList<CarlaClassicVo>());
				}
				PrivateStoryActivity.getCarlaVos(this.activity).clear();
			}
			
			try {
				// Recommended stories arrive as a JSON array of LeHotRecomStory that is converted
				// to CarlaClassicVo; the other catalog wraps its array in a data field.
				if (PrivateStoryActivity.getTitle(this.activity).equals("热门推荐")) {
					ArrayList<LeHotRecomStory> vo = (ArrayList<LeHotRecomStory>) JsonSerializer.getInstance().deserialize(rr.data, ArrayList.class, LeHotRecomStory.class);
					PrivateStoryActivity.setVos(this.activity, this.activity.convertToClassicVos(vo));
				} else {
					JSONObject obj = new JSONObject(rr.data);
					PrivateStoryActivity.setVos(this.activity, (ArrayList<CarlaClassicVo>) JsonSerializer.getInstance().deserialize(obj.optString("data"), ArrayList.class, CarlaClassicVo.class)); 
				}
			} catch (JSONException e) {
			}
			
			// If the JSON parse throws, the page list keeps its cleared contents, so nothing is
			// appended but the list is still refreshed.
			if (PrivateStoryActivity.getCarlaVos(this.activity) == null) {
				PrivateStoryActivity.setCarlaVos(this.activity, new ArrayList<CarlaClassicVo>());
			}
			if (PrivateStoryActivity.getVos(this.activity) != null) {
				PrivateStoryActivity.getCarlaVos(this.activity).addAll(PrivateStoryActivity.getVos(this.activity));
			}
			PrivateStoryActivity.updateList(this.activity);
		} else {
			// On failure the response text is shown, and both the refresh and the load-more states
			// finish with code 1.
			this.activity.showAlert(rr.data.toString());
			PrivateStoryActivity.getPullToRefreshLayout(this.activity).refreshFinish(1);
			PrivateStoryActivity.getPullToRefreshLayout(this.activity).loadmoreFinish(1);
		}
	}

	@Override
	public ResponseResult doInbackground(Activity activity) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sno", PrivateStoryActivity.getUser(this.activity).sno);
		map.put("key", "YOUR_API_KEY");
		map.put("page", PrivateStoryActivity.getPage(this.activity));
		
		ResponseResult rr;
		if (PrivateStoryActivity.getTitle(this.activity).equals("热门推荐")) {
			rr = HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/catalog/story/recommand", map, "GET");
		} else {
			map.put("catalog", "dub");
			map.put("page", PrivateStoryActivity.getPage(this.activity));
			// A category id of -1 means no category filter is sent.
			if (PrivateStoryActivity.getCategoryId(this.activity) != -1) {
				map.put("category_id", PrivateStoryActivity.getCategoryId(this.activity));
			}
			rr = HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/catalog/story", map, "GET");
		}
		
		return rr;
	}
}
