/*
 * Sends a play-book command for a story to the user's device and reports the outcome with an
 * alert. doInbackground builds a GET request to the device op endpoint from the user's sno, the
 * story id and the activity's source and banner ids. onRecieveData then shows one fixed message on
 * success and another on any failure.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.FinishTellStoryActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

public class BookPlayTask implements IAsyncTask {
    final FinishTellStoryActivity activity;
    private final int storyId;

    public BookPlayTask(FinishTellStoryActivity activity, int storyId) {
        this.activity = activity;
        this.storyId = storyId;
    }

    @Override
    public void onRecieveData(Activity currentActivity,
            ResponseResult result) {

        if (result.isSuccess()) {
            activity.showAlert("推送成功");
        } else {
            activity.showAlert("设备不在线");
        }

    }

    @Override
    public ResponseResult doInbackground(Activity currentActivity) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", activity.user.sno);
        params.put("act", "play");
        params.put("op", "book");

        // A value of -1 means there is no story id, so the id parameter is left out; the source id
        // below follows the same rule for uid.
        if (this.storyId != -1) {
            params.put("id", String.valueOf(storyId));
        }
        if (FinishTellStoryActivity.getSourceId(activity) != -1) {
            params.put("uid", String.valueOf(FinishTellStoryActivity.getSourceId(activity)));
        }

        params.put("key", "YOUR_API_KEY");

        // A banner id of zero or more tags the request as coming from that banner and sends the id
        // along; any negative value tags it as a push instead.
        if (FinishTellStoryActivity.getBannerId(activity) >= 0) {
            params
                    .put("reference", "banner");
            params.put("banner_id", FinishTellStoryActivity.getBannerId(activity));
        } else {
            params.put("reference", "push");
        }
        params.put("ptype", String.valueOf(LeConfig.PlayMode));

        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/device/op", params, "GET");

    }
}
