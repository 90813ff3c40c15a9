/*
 * Asks the device operation endpoint for the status of the current user's device in the
 * background. When the reply text contains 不在线, that reply is shown as an alert on the activity.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class DeviceStatusTask implements IAsyncTask{

    final MyDownloadedActivity activity;

    public DeviceStatusTask(MyDownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity context, ResponseResult result) {
        // Any other reply, including empty data, is ignored without notice.
        if (Tools.isNotNullStr(result.data) && result.data.contains("不在线")) {
            activity.showAlert(result.data);
        }
    }

    @Override
    public ResponseResult doInbackground(Activity context) {

        if (activity.currentUser == null) {
            // When the activity has no user yet, the user stored in preferences is used and kept
            // on the activity for later calls.
            activity.currentUser = LePreference.getInstance_2().getLeUser();
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        // sno comes from that user, so currentUser must be non-null by this point.
        params.put("sno", activity.currentUser.sno);
        params.put("act", "status");
        params.put("op", "control");
        params.put("key", "YOUR_API_KEY");
        // This is a GET with fixed act, op and key values. The result is returned unchanged so
        // onRecieveData can inspect it.
        ResponseResult result = HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/device/op", params, "GET");
        return result;
    }
}
