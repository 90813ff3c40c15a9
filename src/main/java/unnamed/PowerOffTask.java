/*
 * Sends the device power-off command for the current user and reports the outcome in an alert.
 * doInbackground fills in the user if needed and issues a GET to the device operation endpoint
 * with act "power" and op "off"; onRecieveData then shows the success text or the server's reply.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class PowerOffTask implements IAsyncTask {
    private final DevicePropertyActivity activity;

    public PowerOffTask(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {
        // Success is shown only when the server took the command; otherwise its reply is shown.
        this.activity.showAlert(result.isSuccess() ? "成功" : result.data);
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        // When no user is set yet, the stored preference user is put on the activity so the sno
        // lookup below reads it.
        if (DevicePropertyActivity.getUser(this.activity) == null) {
            DevicePropertyActivity.setUser(this.activity, LePreference.getInstance_2().getLeUser());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", DevicePropertyActivity.getUser(this.activity).sno);
        params.put("act", "power");
        params.put("op", "off");
        params.put("key", "YOUR_API_KEY");
        String url = HttpUtils.API_URL + "/api/1.0/device/op";
        return HttpUtils.startRequest(url, params, "GET");
    }
}
