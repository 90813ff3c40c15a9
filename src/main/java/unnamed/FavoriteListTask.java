/*
 * Loads a page of the user's favorites from the member favorite endpoint in the background. On
 * success the raw reply goes to the activity's parseFavorites. Otherwise any non-empty reply text
 * is shown as an alert. The loading dialog is dismissed in every case.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.MyFavoriteActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class FavoriteListTask implements IAsyncTask {

    final MyFavoriteActivity activity;

    public FavoriteListTask(MyFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity context, ResponseResult result) {

        if (result.isSuccess()) {
            activity.parseFavorites(result.data);
        } else if (Tools.isNotNullStr(result.data)) {
            activity.showAlert(result.data);
        }
        activity.dismissLoadingDialog();
    }

    @Override
    public ResponseResult doInbackground(Activity context) {

        // The user is read from the context, cast to MyFavoriteActivity, while the page is read
        // from the stored activity.
        String userNo = MyFavoriteActivity.getUser((MyFavoriteActivity) context).sno;
        int page = MyFavoriteActivity.getPage(activity);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", userNo);
        // A page of -1 leaves the page parameter out of the request. Any other value is sent as
        // text, so 2 becomes "2".
        if (page != -1) {
            params.put("page", String.valueOf(page));
        }
        params.put("key", "YOUR_API_KEY");
        ResponseResult result = HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/favorite", params, "GET");
        return result;
    }
}
