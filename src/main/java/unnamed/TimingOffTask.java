/*
 * Sets the device's timed shutdown and keeps the local countdown in step with the server's answer.
 * doInbackground converts the requested milliseconds to whole minutes and sends a "timingoff"
 * control request; onRecieveData always shows the reply, then either restores the countdown view
 * or records the new time left and saves the close timestamp and interval to preferences.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class TimingOffTask implements IAsyncTask {

    private final DevicePropertyActivity activity;

    private final long intervalMillis;

    public TimingOffTask(final DevicePropertyActivity activity, final long intervalMillis) {
        this.activity = activity;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {
        this.activity.showAlert(result.data);
        if (!result.isSuccess()) {
            // On failure the view is put back to the time left from before, undoing the slider
            // position.
            DevicePropertyActivity.getCountDownView(this.activity).setProgress(DevicePropertyActivity.getTimeLeft(this.activity));
        } else {
            DevicePropertyActivity.setTimeLeft(this.activity, (int) (this.intervalMillis / 60000));
            DevicePropertyActivity.persistTimeLeft(this.activity);
            LePreference.getInstance_2().save("custom_close_at", DevicePropertyActivity.getCustomCloseAt(this.activity));
            LePreference.getInstance_2().save("custom_close_interval", this.intervalMillis);
        }
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        // Integer division truncates: 300000 ms gives 5 and 90000 ms gives 1; this minute count is
        // what goes out under "seconds".
        final int interval = (int) (intervalMillis / 60000);
        if (DevicePropertyActivity.getUser(this.activity) == null) {
            DevicePropertyActivity.setUser(this.activity, LePreference.getInstance_2().getLeUser());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", DevicePropertyActivity.getUser(this.activity).sno);
        params.put("key", "YOUR_API_KEY");
        params.put("act", "timingoff");
        params.put("op", "control");
        // A count of -1, e.g. from -60000 ms, leaves the parameter out of the request.
        if (interval != -1) {
            params.put("seconds", String.valueOf(interval));
        }
        String url = HttpUtils.API_URL + "/api/1.0/device/op";
        return HttpUtils.startRequest(url, params, "GET");
    }

}
