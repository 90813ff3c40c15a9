/*
 * Sends the globally configured LeConfig.PlayMode to the device as a "play"/"continue" operation
 * for the activity's current video, off the UI thread. When the server accepts it, onPostExecute
 * records that same mode as the activity's last play mode; on failure nothing changes.
 */
package unnamed;

import android.os.AsyncTask;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;

public class PlayModeTask extends AsyncTask<Void, Void, ResponseResult> {
    final DevicePropertyActivity activity;

    public PlayModeTask(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    protected void handleResult(ResponseResult result) {
        if (result.isSuccess()) {
            // LeConfig.PlayMode is read again here, so it should not change between sending the
            // request and this callback.
            DevicePropertyActivity.setLastPlayMode(this.activity, LeConfig.PlayMode);
        }
    }

    @Override
    protected ResponseResult doInBackground(Void... params) {
        return requestPlayMode(params);
    }

    @Override
    protected void onPostExecute(ResponseResult result) {
        handleResult(result);
    }

    protected ResponseResult requestPlayMode(Void... params) {
        return HttpUtils.operateDevice(DevicePropertyActivity.getUser(this.activity).sno, "YOUR_API_KEY", "play", "continue", DevicePropertyActivity.getVideoId(this.activity), -1, -1, -1, LeConfig.PlayMode, "cartoon");
    }
}
