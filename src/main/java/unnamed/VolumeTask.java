/*
 * Sends a volume control command for the current user. doInbackground builds the GET to the device
 * operation endpoint with act "volume", adding the level when given; onRecieveData stays silent on
 * success and shows the server's reply only when the call fails.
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

public class VolumeTask implements IAsyncTask {
    private final DevicePropertyActivity activity;

    private final int volume;

    public VolumeTask(final DevicePropertyActivity activity, final int volume) {
        this.activity = activity;
        this.volume = volume;
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {
        if (!result.isSuccess()) {
            this.activity.showAlert(result.data);
        }
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        // Loads and caches the stored user on the activity when none is set, before its sno is
        // read.
        if (DevicePropertyActivity.getUser(this.activity) == null) {
            DevicePropertyActivity.setUser(this.activity, LePreference.getInstance_2().getLeUser());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", DevicePropertyActivity.getUser(this.activity).sno);
        params.put("act", "volume");
        params.put("op", "control");
        // -1 means no level and the "volume" parameter is omitted, while 40 is sent as the string
        // "40".
        if (volume != -1) {
            params.put("volume", String.valueOf(volume));
        }
        params.put("key", "YOUR_API_KEY");
        String url = HttpUtils.API_URL + "/api/1.0/device/op";
        return HttpUtils.startRequest(url, params, "GET");
    }
}
