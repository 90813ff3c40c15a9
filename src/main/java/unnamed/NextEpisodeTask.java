/*
 * Cycles the device to the next play mode. The background step computes the following mode index
 * and sends a "play"/"continue" device operation; onPostExecute then switches the activity's play
 * mode on success or shows the server's message otherwise.
 */
package unnamed;

import android.os.AsyncTask;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

public class NextEpisodeTask extends AsyncTask<Void, Void, ResponseResult> {
    final DevicePropertyActivity activity;

    public NextEpisodeTask(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    protected void handleResult(ResponseResult result) {
        if (Tools.isNotEmpty(result) && result.isSuccess()) {
            DevicePropertyActivity.requestSwitchPlayMode(this.activity);
        } else {
            if (Tools.isNotNullStr(result)) {
                this.activity.showAlert(result.data);
            }
        }
    }

    @Override
    protected ResponseResult doInBackground(Void... params) {
        return requestNextEpisode(params);
    }

    @Override
    protected void onPostExecute(ResponseResult result) {
        handleResult(result);
    }

    protected ResponseResult requestNextEpisode(Void... params) {
        // The index wraps at the icon count and is sent 1-based: with 3 icons, index 2 wraps to 0
        // and mode 1 is sent, while index 0 sends mode 2.
        int id = DevicePropertyActivity.getPlayModeIndex(this.activity) + 1;
        if (id >= DevicePropertyActivity.getPlayModeIcons(this.activity).length) {
            id = 0;
        }
        return HttpUtils.operateDevice(DevicePropertyActivity.getUser(this.activity).sno, "YOUR_API_KEY", "play", "continue", DevicePropertyActivity.getVideoId(this.activity), -1, -1, -1, id + 1, "cartoon");
    }
}
