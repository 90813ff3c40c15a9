package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.RadioStationActivity;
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

/**
 * Loads recommended radio albums, caches the raw JSON, adds the parsed items to
 * RadioStationActivity and then triggers category loading. The user falls back to the stored
 * preference when the activity has none, as in the collection task.
 */
public class RadioRecommendTask implements IAsyncTask {
    final RadioStationActivity activity;
    
    public RadioRecommendTask(RadioStationActivity radioStationActivity) {
        activity = radioStationActivity;
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {
        if (result.isSuccess()) {
            // Unlike the collection task, any successful reply is cached, even one with empty
            // data. The entry keeps the same 48-hour lifetime.
            RadioStationActivity.getCache(this.activity).remove("RadioStationActivityRecommend");
            RadioStationActivity.getCache(this.activity).put("RadioStationActivityRecommend", result.data, 172800);
            // The data is deserialized into an ArrayList of AlbumItem. A null or empty list adds
            // nothing.
            List<AlbumItem> items = (List<AlbumItem>) JsonSerializer.getInstance().deserialize(result.data, ArrayList.class, AlbumItem.class);
            if (Tools.isNotEmpty(items)) {
                RadioStationActivity.addRecommendItems(this.activity, items);
            }
        }
        // This runs whether or not the request succeeded, so category loading always follows the
        // recommendation attempt.
        RadioStationActivity.reloadCategoryData(this.activity);
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        if (RadioStationActivity.getUser(this.activity) == null) {
            RadioStationActivity.setUser(this.activity, LePreference.getInstance_2().getLeUser());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", RadioStationActivity.getUser(this.activity).sno);
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/catalog/radio/recommand", params, "GET");
    }

}
