/*
 * Loads one page of search results for ChoiceActivity and fills its lists. doInbackground loads
 * the user from preferences if none is set. It then sends sno, a name, the page and a key as a GET
 * to the album or story endpoint. onRecieveData hides the loading dialog, rebuilds the page list
 * from the returned array, appends it to the filtered list and refreshes the grid. On failure it
 * shows the message and ends both pull-to-refresh indicators.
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

public class ChoiceLoadTask implements IAsyncTask {
    final ChoiceActivity activity;

    public ChoiceLoadTask(ChoiceActivity activity) {
        this.activity = activity;
    }

    public void onRecieveData(Activity window, ResponseResult data) {
        activity.dismissLoadingDialog();
        if (data.isSuccess()) {
            JSONObject jo;
            try {
                jo = new JSONObject(data.data);
                // The list arrives as the "data" field of the envelope. Its text form is parsed a
                // second time as a JSONArray.
                String innerData = jo.optString("data");
                JSONArray array = new JSONArray(innerData);
                // The page list keeps only this response. The filtered list is cleared only when
                // refreshing, so loading page 2 appends to page 1's results.
                if (ChoiceActivity.getCartoons(activity) != null) {
                    ChoiceActivity.getCartoons(activity).clear();
                }
                if (activity.refreshing) {
                    ChoiceActivity.getFilteredCartoons(activity).clear();
                }

                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = (JSONObject) array.opt(i);
                    // Only elements with non-empty JSON text become CartoonVo entries.
                    if (Tools.isNotEmpty(json.toString())) {
                        CartoonVo vo = JsonSerializer.getInstance().deserialize(
                                json.toString(), CartoonVo.class);
                        ChoiceActivity.getCartoons(activity).add(vo);
                    }
                }
            }
            catch (Exception e) {
            }
            // This runs after the empty catch as well, so a malformed body still refreshes the
            // grid with whatever was added before the failure.
            ChoiceActivity.getFilteredCartoons(activity).addAll(ChoiceActivity.getCartoons(activity));
            ChoiceActivity.callRefreshGrid(activity);
        }
        else {
            this.activity.showAlert(data.data.toString());
            // Both the refresh and load-more indicators are ended so neither keeps spinning after
            // an error.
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
        // A non-empty hot-search key wins and its name is sent; otherwise the typed keyword is
        // sent as name.
        if (Tools.isNotEmpty(ChoiceActivity.getHotSearchKey(activity))) {
            parameters.put("name", ChoiceActivity.getHotSearchKey(activity).name);
        }
        else {
            parameters.put("name", ChoiceActivity.getKeyword(activity));
        }
        parameters.put("page", ChoiceActivity.getPageNumber(activity));
        parameters.put("key", "YOUR_API_KEY");

        ResponseResult rr = null;
        // Only story searches go to the story endpoint; album and cartoon searches list albums,
        // which onItemClick opens as album details.
        if (!ChoiceActivity.getSearchType(activity).contains("story")) {
            rr = HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/catalog/album",
                    parameters, "GET");
        }
        else {
            rr = HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/catalog/story",
                    parameters, "GET");
        }
        return rr;
    }
}
