/*
 * Loads the recommended story list for the user and renders it on the activity. doInbackground
 * fills in the activity's user from stored preferences if needed and sends a GET to the recommend
 * catalog on HOST_API. onRecieveData replaces the activity's story list with the parsed result and
 * passes the new list to renderStories.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.FinishTellStoryActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 加载推荐故事列表
 */
public class RecommendedStoriesTask implements IAsyncTask {

    final FinishTellStoryActivity activity;

    public RecommendedStoriesTask(FinishTellStoryActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onRecieveData(Activity context,
            ResponseResult result) {
        if (result.isSuccess()) {
            // The old list is cleared on every success, so a success with empty data leaves the
            // list empty and renderStories is not called.
            if (FinishTellStoryActivity.getStoryList(activity) != null) {
                FinishTellStoryActivity.getStoryList(activity).clear();
            }
            if (Tools.isNotEmpty(result.data)) {
                FinishTellStoryActivity.setStoryList(activity, (ArrayList<LeHotRecomStory>) JsonSerializer
                                .getInstance().deserialize(result.data,
                                        ArrayList.class, LeHotRecomStory.class));

                FinishTellStoryActivity.renderStories(activity,
                        FinishTellStoryActivity.getStoryList(activity));
            }
        }

    }

    @Override
    public ResponseResult doInbackground(Activity context) {
        // The user has to be set before its sno is read below.
        if (FinishTellStoryActivity.getUser(activity) == null) {
            FinishTellStoryActivity.setUser(activity, LePreference.getInstance_2().getLeUser());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", FinishTellStoryActivity.getUser(activity).sno);
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.HOST_API
                + "/api/1.0/catalog/story/recommand", params, "GET");
    }
}
