/*
 * Fetches the detail of one favorite from the collection endpoint in the background. On success it
 * copies the JSON fields into the given intent, adds the cover image URL, and starts the activity
 * with a slide transition. The loading dialog opens when the background step begins and closes
 * when the result arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.MyFavoriteActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeXiaoXiaoBanLog;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteDetailTask implements IAsyncTask {

    final MyFavoriteActivity activity;
    /**
     * This class only adds extras to the intent before launching it.
     */
    private final Intent intent;
    /**
     * Supplies the cover path that is appended to HttpUtils.HTTP_DOMAIN for the pic1 extra.
     */
    private final FavoriteItem item;
    /**
     * Used as the last path segment of the request URL; 12 gives /api/collection/12.
     */
    private final int position;

    public FavoriteDetailTask(MyFavoriteActivity activity, Intent intent, FavoriteItem item, int position) {
        this.activity = activity;
        this.intent = intent;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onRecieveData(Activity context, ResponseResult result) {

        // The dialog is dismissed before the success check, so it also closes on failure.
        activity.dismissLoadingDialog();
        if (result.isSuccess()) {
            LeXiaoXiaoBanLog.e("MyFavoriteActivity", result.data);

            try {
                // A missing key or a wrong type throws JSONException, which is printed and stops
                // the launch. Extras added before the failure stay on the intent.
                JSONObject data = new JSONObject(result.data);

                intent.putExtra("sumhit", data.getString("sumhit"));
                intent.putExtra("sumcount", data.getString("sumcount"));
                intent.putExtra("agemin", data.getString("agemin"));
                intent.putExtra("agemax", data.getString("agemax"));
                intent.putExtra("ctime", data.getString("ctime"));
                // StoryDetailActivity reads "sort" with getIntExtra.
                intent.putExtra("sort", data.getInt("sort"));
                intent.putExtra("content", data.getString("content"));
                intent.putExtra("pic1", HttpUtils.HTTP_DOMAIN + item.coverUrl);
                activity.startActivity(intent);
                // The slide animation is applied right after startActivity, so it covers this
                // transition.
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ResponseResult doInbackground(Activity context) {

        activity.showLoadingDialog("");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key", "YOUR_API_KEY");
        params.put("sno", MyFavoriteActivity.getUser(activity).sno);
        // The request carries the key and the user's sno as GET parameters.
        ResponseResult result = HttpUtils.startRequest(HttpUtils.API_URL + "/api/collection/" + position, params, "GET");
        return result;
    }
}
