/*
 * Asks the server to make the user's device play cartoon content, then reports the result with a
 * toast. doInbackground builds a GET query to device/op from the user's serial number, the fixed
 * play/cartoon operation, an optional item id and the global play mode. onRecieveData shows a
 * success toast or a device-offline toast, chosen only by the result's success flag.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.RadioStationActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

public class CartoonPushTask implements IAsyncTask {
    final RadioStationActivity activity;
    private final int itemId;
    
    public CartoonPushTask(RadioStationActivity radioStationActivity, int i) {
        activity = radioStationActivity;
        itemId = i;
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {
        if (result.isSuccess()) {
            DateUtils.showToast(this.activity, "推送成功");
        }else {
            DateUtils.showToast(this.activity, "设备不在线");
        }
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Precondition: the activity's user must already be set, because no stored-preference
        // fallback is tried here.
        params.put("sno", RadioStationActivity.getUser(this.activity).sno);
        params.put("key", "YOUR_API_KEY");
        params.put("act", "play");
        params.put("op", "cartoon");
        params.put("type", "cartoon");
        // An itemId of -1 leaves the id parameter out of the query.
        if (itemId != -1) {
            params.put("id", String.valueOf(itemId));
        }
        params.put("ptype", String.valueOf(LeConfig.PlayMode));
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/device/op", params, "GET");
    }
}
