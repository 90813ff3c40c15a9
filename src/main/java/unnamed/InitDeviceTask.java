/*
 * Sends the device "init" control command for the current user and shows the server's reply.
 * doInbackground builds and runs the GET request; onRecieveData displays result.data as an alert
 * whether or not the call succeeded.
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

public class InitDeviceTask implements IAsyncTask {
    final DevicePropertyActivity activity;

    public InitDeviceTask(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {
        this.activity.showAlert(result.data);
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        // A missing user is loaded from preferences and stored back on the activity, so the sno
        // lookup below and later tasks find it.
        if (DevicePropertyActivity.getUser(this.activity) == null) {
            DevicePropertyActivity.setUser(this.activity, LePreference.getInstance_2().getLeUser());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", DevicePropertyActivity.getUser(this.activity).sno);
        params.put("key", "YOUR_API_KEY");
        params.put("act", "init");
        params.put("op", "control");
        String url = HttpUtils.API_URL + "/api/1.0/device/op";
        return HttpUtils.startRequest(url, params, "GET");
    }
}
