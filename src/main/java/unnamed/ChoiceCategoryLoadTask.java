/*
 * Loads one page of albums for ChoiceActivity and fills its lists. doInbackground loads the user
 * from preferences if none is set. It then sends sno, either a category id or a name keyword, the
 * page and a key as a GET to the album catalog endpoint. onRecieveData hides the loading dialog,
 * parses the array, caches it on a separate thread, rebuilds the page list, appends it to the
 * filtered list and refreshes the grid. On failure it shows the message and ends both
 * pull-to-refresh indicators.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.ChoiceActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.CartoonVo;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChoiceCategoryLoadTask implements IAsyncTask {
    final ChoiceActivity activity;

    public ChoiceCategoryLoadTask(ChoiceActivity activity) {
        this.activity = activity;
    }

    public void onRecieveData(Activity window, ResponseResult data) {
        activity.dismissLoadingDialog();

        if (data.isSuccess()) {
            JSONObject jo;
            try {
                jo = new JSONObject(data.data);
                String innerData = jo.optString("data");
                // The envelope holds the list under "data". optString turns that list into text,
                // which is then parsed again as an array.
                JSONArray array = new JSONArray(innerData);
                (new CacheAlbumThread(this, array)).start();

                // The page list holds only the current response. The filtered list is cleared only
                // on a refresh, so paging appends to it: a 10-item page 2 after a 10-item page 1
                // leaves 20 entries.
                if (ChoiceActivity.getCartoons(activity) != null) {
                    ChoiceActivity.getCartoons(activity).clear();
                }
                if (activity.refreshing) {
                    ChoiceActivity.getFilteredCartoons(activity).clear();
                }

                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = (JSONObject) array.opt(i);
                    // An element is deserialized and added only when its JSON text is non-empty.
                    if (Tools.isNotEmpty(json.toString())) {
                        CartoonVo vo = JsonSerializer.getInstance().deserialize(
                                json.toString(), CartoonVo.class);
                        ChoiceActivity.getCartoons(activity).add(vo);
                    }
                }
            }
            catch (Exception e) {
            }
            // This runs even if parsing threw, because the catch is empty. The grid is then
            // refreshed with whatever the page list held when the exception occurred.
            ChoiceActivity.getFilteredCartoons(activity).addAll(ChoiceActivity.getCartoons(activity));
            ChoiceActivity.callRefreshGrid(activity);
        }
        else {
            this.activity.showAlert(data.data.toString());
            // Both indicators are finished so that neither the refresh nor the load-more spinner
            // stays visible after an error.
            ChoiceActivity.getPullToRefreshLayout(activity).refreshFinish(1);
            ChoiceActivity.getPullToRefreshLayout(activity).loadmoreFinish(1);
        }
    }

    public ResponseResult doInbackground(Activity window) {
        if (ChoiceActivity.getUser(activity) == null) {
            ChoiceActivity.setUser(activity, LePreference.getInstance_2().getLeUser());
        }

        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("sno", ChoiceActivity.getUser(activity).sno);
        // A category id takes priority. Without one, both remaining branches send the keyword as
        // name.
        if (ChoiceActivity.getCategoryItem(activity) != null) {
            parameters.put("category_id", ChoiceActivity.getCategoryItem(activity).getId());
        }
        else if (ChoiceActivity.getHotSearchKey(activity) != null) {
            parameters.put("name", ChoiceActivity.getKeyword(activity));
        }
        else {
            parameters.put("name", ChoiceActivity.getKeyword(activity));
        }
        parameters.put("page", ChoiceActivity.getPageNumber(activity));
        parameters.put("key", "YOUR_API_KEY");

        ResponseResult rr = HttpUtils.startRequest(HttpUtils.HOST_API
                + "/api/1.0/catalog/album", parameters, "GET");
        return rr;
    }
}
