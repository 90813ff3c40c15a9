/*
 * Fetches the plan for one date and shows it on the calendar. doInbackground takes the sno of the
 * current user, or of the user saved in preferences when no current user is set, and GETs
 * index_new for that date. onRecieveData hides the loading dialog, then on success stores the
 * parsed MainPageResult and calls showDay for that date.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.BabyCalenderActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.MainPageResult;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

/** Loads one day's plan (the classes to watch and the checklist) and shows it on the calendar. */
public class LoadDayIndexTask implements IAsyncTask {

	final BabyCalenderActivity activity;
	private final String date;

	public LoadDayIndexTask(BabyCalenderActivity activity, String date) {
		this.activity = activity;
		this.date = date;
	}

	@Override
	public ResponseResult doInbackground(Activity ac) {
		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (user == null) {
			user = LePreference.getInstance_2().getLeUser();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("sno", user.sno);
		params.put("date", date);
		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/index/index_new", params, "GET");
	}

	@Override
	public void onRecieveData(Activity ac, ResponseResult result) {
		// Dismissed on both outcomes.
		activity.dismissLoadingDialog();
		if (result.isSuccess()) {
			BabyCalenderActivity.setMainPageResult(activity,
					JsonSerializer.getInstance().deserialize(result.data, MainPageResult.class));
			BabyCalenderActivity.showDay(activity, date);
		} else {
			// On failure, data holds the message that is shown, and the previously stored result
			// stays in place.
			activity.showAlert(result.data);
		}
	}
}
