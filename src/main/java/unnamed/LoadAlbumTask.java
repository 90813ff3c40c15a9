/*
 * Loads one page of the "dub" catalog albums for the illustrated story screen. doInbackground
 * sends a GET with the user's sno, a fixed key, the catalog and the activity's page number.
 * onRecieveData parses the reply into CartoonVo objects in the activity's loaded list, appends
 * that list to its cartoon list and refreshes the grid. When isRefreshing is set, as
 * RippleCompleteListener does together with page 1, the cartoon list is emptied first, so the page
 * replaces earlier items instead of extending them.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.IllustratedStoryActivity;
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

public class LoadAlbumTask
    implements IAsyncTask
{
    final IllustratedStoryActivity activity;

    public LoadAlbumTask(IllustratedStoryActivity activity)
    {
        this.activity=activity;
    }

    public ResponseResult doInbackground(Activity activity)
    {
        // When the activity holds no user, the stored preference user is cached on it and reused
        // by later loads.
        if (IllustratedStoryActivity.getUser(this.activity) == null) {
            IllustratedStoryActivity.setUser(this.activity, LePreference.getInstance_2().getLeUser());
        }

        HashMap<String, Object> map = new HashMap<>();

        map.put("sno", IllustratedStoryActivity.getUser(this.activity).sno);
        map.put("key", "YOUR_API_KEY");
        map.put("catalog", "dub");
        // The page number is only read here; this task never advances it.
        map.put("page", IllustratedStoryActivity.getPageNumber(this.activity));

        String url = HttpUtils.HOST_API + "/api/1.0/catalog/album";

        ResponseResult result = HttpUtils.startRequest(url, map, "GET");

        return result;
    }

    public void onRecieveData(Activity activity, ResponseResult responseResult)
    {
        // The loading dialog is closed before either branch, so it goes away on failure as well.
        this.activity.dismissLoadingDialog();
        if (responseResult.isSuccess()) {
            try
            {
                JSONObject json = new JSONObject(responseResult.data);

                // The reply must be an object whose "data" member holds the array; optString gives
                // "" when it is missing, and new JSONArray("") throws into the catch.
                String msg = json.optString("data");

                JSONArray array = new JSONArray(msg);

                if (IllustratedStoryActivity.getLoadedCartoons(this.activity) != null) {
                    // Cleared on each response, so only this page's items are appended below.
                    IllustratedStoryActivity.getLoadedCartoons(this.activity).clear();
                }

                if (this.activity.isRefreshing) {
                    IllustratedStoryActivity.getCartoonList(this.activity).clear();
                }

                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject  jsonObject = (JSONObject)array.opt(i);

                    // Entries whose JSON text is empty are skipped rather than deserialized.
                    if (Tools.isNotEmpty(jsonObject.toString())) {
                        CartoonVo cartoon = (CartoonVo)JsonSerializer.getInstance().deserialize(jsonObject.toString(), CartoonVo.class);

                        IllustratedStoryActivity.getLoadedCartoons(this.activity).add(cartoon);
                    }
                }
            }
            catch (Exception e)
            {
            }
            // This runs after the catch, so items parsed before a failure are still appended.
            IllustratedStoryActivity.getCartoonList(this.activity).addAll(IllustratedStoryActivity.getLoadedCartoons(this.activity));

            IllustratedStoryActivity.triggerGridUpdate(this.activity);
        } else {
            this.activity.showAlert(responseResult.data.toString());
            // On failure both the refresh and the load-more indicators are finished, whichever one
            // started the request.
            IllustratedStoryActivity.getPullToRefreshLayout(this.activity).refreshFinish(1);
            IllustratedStoryActivity.getPullToRefreshLayout(this.activity).loadmoreFinish(1);
        }
    }
}
