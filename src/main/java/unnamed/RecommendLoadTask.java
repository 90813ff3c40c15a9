/*
 * Loads recommended albums for the current user and hands a non-empty list to the activity to
 * build the recommendation views. doInbackground makes sure a user is set and sends a GET with the
 * user's sno. onRecieveData is written for the ResponseResult that doInbackground returns and
 * turns its data into AlbumItem objects.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendLoadTask implements IAsyncTask {
    final SpeakForYouActivity activity;

    public RecommendLoadTask(SpeakForYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity act, ResponseResult result) {
        if (result.isSuccess()) {
            List<AlbumItem> data = null;
            // The whole response body is read as a JSON array of AlbumItem; there is no wrapper
            // object here, unlike the sound history response.
            data = (List<AlbumItem>) JsonSerializer.getInstance().deserialize(result.data,
                    ArrayList.class, AlbumItem.class);
            // A null or empty list adds no views, and a failed result is ignored with no message
            // to the user.
            if (Tools.isNotEmpty(data)) {
                SpeakForYouActivity.addRecommendationViews(activity, data);
            }
        }
    }

    @Override
    public ResponseResult doInbackground(Activity act) {
        // If the activity has no user yet, the one stored in preferences is loaded and kept on the
        // activity for later tasks.
        if (SpeakForYouActivity.getUser(activity) == null) {
            SpeakForYouActivity.setUser(activity, LePreference.getInstance_2().getLeUser());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", SpeakForYouActivity.getUser(activity).sno);
        params.put("key", "YOUR_API_KEY");
        ResponseResult responseResult = HttpUtils.startRequest(
                HttpUtils.API_URL + "/api/1.0/catalog/radio/recommand", params,
                "GET");
        return responseResult;
    }
}
