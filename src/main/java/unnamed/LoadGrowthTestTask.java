/*
 * Fetches the current user's growth test result for the history screen. doInbackground sends the
 * user's sno by GET. onRecieveData deserializes a successful reply into a LeTestResult stored on
 * the activity, and asks the activity to redraw when the stored value is non-empty. A failed reply
 * is shown as an alert.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.HistoryTestResultActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeTestResult;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class LoadGrowthTestTask
    implements IAsyncTask
{
    final HistoryTestResultActivity activity;

    public LoadGrowthTestTask(HistoryTestResultActivity activity){
        this.activity=activity;
    }

    public ResponseResult doInbackground(Activity activity)
    {
        // The app's in-memory user is preferred; the saved preference user is used only when it is
        // null.
        LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        if (user == null) {
            user = LePreference.getInstance_2().getLeUser();
        }

        HashMap<String, Object> map = new HashMap<>();

        map.put("sno", user.sno);

        // Unlike the album and password requests, this one uses HttpUtils.API_URL and sends no key
        // parameter.
        String url = HttpUtils.API_URL + "/api/1.0/operation/growth_test";

        ResponseResult result = HttpUtils.startRequest(url, map, "GET");

        return result;
    }

    public void onRecieveData(Activity activity, ResponseResult responseResult)
    {
        // The loading dialog is closed before the result is examined, on success and failure
        // alike.
        this.activity.dismissLoadingDialog();
        if (responseResult.isSuccess()) {
            HistoryTestResultActivity.setTestResult(this.activity, (LeTestResult)JsonSerializer.getInstance().deserialize(responseResult.data, LeTestResult.class));
            // The value is read back from the activity, so the redraw depends on what was stored,
            // including a null from the deserializer.
            if (Tools.isNotEmpty(HistoryTestResultActivity.getTestResult(this.activity)))
                HistoryTestResultActivity.triggerResultRefresh(this.activity);
        }
        else {
            this.activity.showAlert(responseResult.data);
        }
    }
}
