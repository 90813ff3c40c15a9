/*
 * Sends a check-in request for the current user's serial number. On the UI thread it then shows
 * the sign-in dialog and, if the request failed, the server's message. doInbackground runs first
 * and off the UI thread, and onRecieveData receives its result.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.MainActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class CheckInTask implements IAsyncTask {

	final MainActivity activity;
	
	public CheckInTask(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRecieveData(Activity activity, ResponseResult response) {
		// The dialog is shown whether or not the request succeeded.
		MainActivity.showSignInDialogFromOuter(this.activity);
		if (!response.isSuccess()) {
			this.activity.showAlert(response.data.toString());
		}
	}

	@Override
	public ResponseResult doInbackground(Activity caller) {
		// Falls back to the user stored in preferences when the activity holds none. If that is
		// also null, reading sno throws.
		if (MainActivity.getUser(activity) == null) {
			MainActivity.setUser(activity, LePreference.getInstance_2().getLeUser());
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sno", MainActivity.getUser(activity).sno);
		map.put("key", "YOUR_API_KEY");

		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/checkin", map, "GET");		
	}

}
