/*
 * Asks the server to play a cartoon album on the user's device and tracks the outcome on a
 * SendTask record. doInbackground marks the record as sending and issues a GET to the device
 * operation endpoint. onRecieveData is written for the ResponseResult that doInbackground returns:
 * it shows a toast and sets the record to SUCCESS or FAILED.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.enums.SendState;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

public class CartoonPlayTask implements IAsyncTask {
    final SpeakForYouActivity activity;

    private final SendTask message;
    private final int id;

    public CartoonPlayTask(SpeakForYouActivity activity, SendTask message, int id) {
        this.activity = activity;
        this.message = message;
        this.id = id;
    }

    @Override
    public void onRecieveData(Activity act, ResponseResult result) {
        // Any unsuccessful result is treated as the device being offline, whatever the actual
        // cause was.
        if (result.isSuccess()) {
            DateUtils.showToast(activity, "推送成功");
            message.sendState = SendState.SUCCESS;
        } else {
            DateUtils.showToast(activity, "设备不在线");
            message.sendState = SendState.FAILED;
        }
    }

    @Override
    public ResponseResult doInbackground(Activity act) {
        // The record shows SENDING before the request starts, so the history can show progress
        // while the call is pending.
        message.sendState = SendState.SENDING;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", SpeakForYouActivity.getUser(activity).sno);
        params.put("key", "YOUR_API_KEY");
        params.put("act", "play");
        params.put("op", "cartoon");
        params.put("type", "cartoon");
        // An id of -1 means no specific album, and the id parameter is then left out of the
        // request.
        if (id != -1) {
            params.put("id", String.valueOf(id));
        }
        // The play mode is read from LeConfig when the request is built, not when the task is
        // created.
        params.put("ptype", String.valueOf(LeConfig.PlayMode));
        ResponseResult responseResult = HttpUtils.startRequest(
                HttpUtils.API_URL + "/api/1.0/device/op", params, "GET");
        return responseResult;
    }
}
