/*
 * Fetches recommended stories for TabTellStoryActivity through the IAsyncTask contract.
 * doInbackground builds the GET request, and onRecieveData turns a successful response into the
 * activity's story list and views. If the activity has no user yet, one is loaded from
 * LePreference, and its sno goes into the request with a fixed key and a size of 6. After the
 * views are added, a ScrollIndicatorListener on the scroll view keeps the indicator in step.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.TabTellStoryActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendStoryTask implements IAsyncTask {
    final TabTellStoryActivity activity;

    public RecommendStoryTask(final TabTellStoryActivity activity) {
        super();
        this.activity = activity;
    }

    public void onRecieveData(Activity ctx, ResponseResult result) {
        if (result.isSuccess()) {
            if (TabTellStoryActivity.getHotRecomStories(activity) != null) {
                // The old list is cleared on every successful response, even when the new data
                // turns out to be empty.
                TabTellStoryActivity.getHotRecomStories(activity).clear();
            }

            if (Tools.isNotEmpty(result.data)) {
                // Replaces the list with the deserialized one rather than refilling the cleared
                // list.
                TabTellStoryActivity.setHotRecomStories(activity, (ArrayList<LeHotRecomStory>) JsonSerializer
                        .getInstance().deserialize(result.data, ArrayList.class, LeHotRecomStory.class));
                TabTellStoryActivity.addRecommendStoryViews(activity, TabTellStoryActivity.getHotRecomStories(activity));

                // A new listener is added on each response that carries data.
                TabTellStoryActivity.getRecommendScrollView(activity).getViewTreeObserver()
                        .addOnScrollChangedListener(new ScrollIndicatorListener(this));
            }
        }
    }

    public ResponseResult doInbackground(Activity ctx) {
        if (TabTellStoryActivity.getUser(activity) == null) {
            TabTellStoryActivity.setUser(activity, LePreference.getInstance_2().getLeUser());
        }

        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("sno", TabTellStoryActivity.getUser(activity).sno);
        data.put("key", "API_KEY_PLACEHOLDER");
        data.put("size", 6);

        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/catalog/story/recommand", data, "GET");
    }
}
