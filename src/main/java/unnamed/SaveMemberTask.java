/*
 * Saves the member's picked tags in two phases. doInbackground PUTs the sno, the key and the
 * activity's selected labels to the member's own path. After hiding the loading dialog,
 * onRecieveData copies the same labels into the user, stores the user in the app, and returns to
 * MainActivity. The local user changes only after the server accepts the save, so a failed save
 * leaves the local tags as they were.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.AttractNewRepelActivity;
import com.letv.xiaoxiaoban.activity.MainActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

/** Saves the picked pain spots as the member's tags, then opens the classes on the main screen. */
public class SaveMemberTask implements IAsyncTask {

	final AttractNewRepelActivity activity;
	private final LeUser user;

	public SaveMemberTask(AttractNewRepelActivity activity, LeUser user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public ResponseResult doInbackground(Activity currentActivity) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sno", user.sno);
		map.put("key", "YOUR_API_KEY");
		map.put("tags", AttractNewRepelActivity.getSelectedLabels(activity));
		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/" + user.sno, map, "PUT");
	}

	@Override
	public void onRecieveData(Activity currentActivity, ResponseResult result) {
		activity.dismissLoadingDialog();
		if (result.isSuccess()) {
			user.tags = AttractNewRepelActivity.getSelectedLabels(activity);
			LeXiaoXiaoBanApp.getInstance().setUser(user);
			Intent intent = new Intent(activity, MainActivity.class);
			// CLEAR_TOP removes the screens above an existing MainActivity, and finish closes this
			// screen as well.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.showAlert(result.data);
		}
	}
}
