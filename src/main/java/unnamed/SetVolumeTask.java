/*
 * Sends a device volume control request for the current user's serial number, with "volume" and
 * "control" as the act and op values.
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

public class SetVolumeTask implements IAsyncTask {
	
	final MainActivity activity;
	private final int volume;
	
	public SetVolumeTask(MainActivity activity, int volume){
		this.activity = activity;
		this.volume = volume;
	}


	@Override
	public void onRecieveData(Activity caller, ResponseResult response) {
		response.isSuccess();
	}

	@Override
	public ResponseResult doInbackground(Activity caller) {
		// Falls back to the stored user and writes it back onto the activity, so later calls reuse
		// it.
		if (activity.user == null) {
			activity.user = LePreference.getInstance_2().getLeUser();
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sno", activity.user.sno);
		map.put("key", "YOUR_API_KEY");
		map.put("act", "volume");
		map.put("op", "control");
		// With -1, the volume parameter is left out entirely. Any other value, for example 7, is
		// sent as the string "7".
		if (volume != -1) {
			map.put("volume", String.valueOf(volume));
		}

		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/device/op", map, "GET");
	}

}
