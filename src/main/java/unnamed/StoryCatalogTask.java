/*
 * Loads the story catalog entry for the activity's parent id and refreshes the screen title and
 * cover from it. doInBackground resolves the user from the app or, failing that, from preferences
 * and issues a GET; onPostExecute deserializes a successful payload into a CarlaClassicVo and
 * hands it to StoryUpdateRunnable.
 */
package unnamed;

import android.os.AsyncTask;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class StoryCatalogTask extends AsyncTask<Void, Void, ResponseResult> {
    final DevicePropertyActivity activity;

    public StoryCatalogTask(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    protected void handleResult(ResponseResult result) {
        // Null or empty results and unsuccessful replies are ignored without any alert.
        if (Tools.isNotEmpty(result) && result.isSuccess()) {
            CarlaClassicVo carlaClassicVo = JsonSerializer.getInstance()
                    .deserialize(result.data, CarlaClassicVo.class);
            if (carlaClassicVo != null) {
                // onPostExecute already runs on the UI thread, where runOnUiThread executes the
                // runnable at once rather than queueing it.
                this.activity.runOnUiThread(new StoryUpdateRunnable(this, carlaClassicVo));
            }
        }
    }

    @Override
    protected ResponseResult doInBackground(Void... params) {
        return requestStoryCatalog(params);
    }

    @Override
    protected void onPostExecute(ResponseResult result) {
        handleResult(result);
    }

    protected ResponseResult requestStoryCatalog(Void... params) {
        LeXiaoXiaoBanApp app = LeXiaoXiaoBanApp.getInstance();
        LeUser user = app.getCurrentUser();
        // The resolved user stays local here and is not stored on the activity.
        if (user == null) {
            user = LePreference.getInstance_2().getLeUser();
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("sno", user.sno);
        map.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/catalog/story/" + DevicePropertyActivity.getParentId(this.activity), map, "GET");
    }

}
