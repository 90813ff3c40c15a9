/*
 * Sends one play operation to the user's device and updates the detail screen from the reply.
 * doInbackground makes sure a user exists, then issues a GET to device/op with the serial number,
 * the op string and an optional id. onRecieveData shows a success or offline alert. On success it
 * also sets the activity's data-loaded flag: true for "radio" and "continue", false for "pause".
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.RadioDetailActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class DevicePlayOpTask implements IAsyncTask {
    final RadioDetailActivity activity;
	private final String operation;
	private final int itemId;
	
	public DevicePlayOpTask(RadioDetailActivity radioDetailActivity, String op, int i) {
		activity = radioDetailActivity;
		operation = op;
		itemId = i;
	}

	@Override
	public void onRecieveData(Activity activity, ResponseResult result) {
		if (result.isSuccess()) {
			this.activity.showAlert("推送成功");
			// Any other successful op, such as a stop or skip string, leaves the data-loaded flag
			// as it was.
			if ("radio".equals(operation) || "continue".equals(operation)) {
				RadioDetailActivity.setDataLoaded(this.activity, true);
			}else if("pause".equals(operation)) {
				RadioDetailActivity.setDataLoaded(this.activity, false);
			}
		}else {
			this.activity.showAlert("设备不在线");
		}
	}

	@Override
	public ResponseResult doInbackground(Activity activity) {
		// If the activity has no user yet, the user is loaded from LePreference and stored back on
		// the activity. This avoids a null sno below and spares later tasks the lookup.
		if (RadioDetailActivity.getUser(this.activity) == null) {
    		RadioDetailActivity.setUser(this.activity, LePreference.getInstance_2().getLeUser());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", RadioDetailActivity.getUser(this.activity).sno);
        params.put("act", "play");
        params.put("op", operation);
        // -1 means no specific item
        if (itemId != -1) {
        	params.put("id", String.valueOf(itemId));
		}
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/device/op", params, "GET");
	}

}
