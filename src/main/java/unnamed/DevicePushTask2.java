/*
 * Asks the server to make a device play a cartoon story, then reports the outcome with a toast.
 * doInbackground builds and sends a GET to the device op endpoint, and onRecieveData is handed its
 * ResponseResult to pick the message. Both methods read the playlist activity stored at
 * construction, not the Activity argument they are given.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.MyPlaylistActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

/**
 * 设备推送任务2。
 */
public class DevicePushTask2 implements IAsyncTask {
    final MyPlaylistActivity activity;
    private final int storyId;
    private final int userId;

    public DevicePushTask2(MyPlaylistActivity activity, int storyId, int userId) {
        this.activity = activity;
        this.storyId = storyId;
        this.userId = userId;
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult responseResult) {
        if (responseResult.isSuccess()) {
            DateUtils.showToast(this.activity, "推送成功");
        } else {
            DateUtils.showToast(this.activity, "设备不在线");
        }
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("sno", this.activity.user.sno);
        requestParams.put("act", "play");
        requestParams.put("op", "cartoon");
        // -1 means no value: a story id or user id of -1 leaves that parameter out of the request,
        // so storyId 12 with userId -1 sends id=12 and no uid.
        if (storyId != -1) {
            requestParams.put("id", String.valueOf(storyId));
        }
        if (userId != -1) {
            requestParams.put("uid", String.valueOf(userId));
        }
        requestParams.put("key", "YOUR_API_KEY");
        requestParams.put("ptype", String.valueOf(LeConfig.PlayMode));
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/device/op", requestParams, "GET");
    }
}
