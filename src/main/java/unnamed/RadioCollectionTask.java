/*
 * Fetches the radio collection catalog for the current user. A successful reply with non-empty
 * data replaces the cached copy and is handed to onCategoryJsonLoaded. A failure or empty data
 * changes nothing, and the old cache entry stays in place.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.RadioStationActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class RadioCollectionTask implements IAsyncTask {
    final RadioStationActivity activity;
    
    public RadioCollectionTask(RadioStationActivity radioStationActivity) {
        activity = radioStationActivity;
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {
        if (result.isSuccess() && Tools.isNotEmpty(result.data)) {
            // The old entry is removed first, so the new copy is written with a fresh lifetime.
            RadioStationActivity.getCache(this.activity).remove("RadioStationActivityloadCategoryData");
            // 172800 seconds is 48 hours (172800 / 3600).
            RadioStationActivity.getCache(this.activity).put("RadioStationActivityloadCategoryData", result.data, 172800);
            RadioStationActivity.onCategoryJsonLoaded(this.activity, result.data);
        }
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        // If the activity has no user, it is filled from the stored preference and kept on the
        // activity for later calls.
        if (RadioStationActivity.getUser(this.activity) == null) {
            RadioStationActivity.setUser(this.activity, LePreference.getInstance_2().getLeUser());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", RadioStationActivity.getUser(this.activity).sno);
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/catalog/radio/collection", params, "GET");
    }
}
