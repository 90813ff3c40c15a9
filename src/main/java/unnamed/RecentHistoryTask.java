package unnamed;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.RecentPlayActivity;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;
import rx.functions.Func0;

/**
 * Rx Func0 that performs the play-history request and returns the raw ResponseResult. It uses the
 * app's current user, or the stored preference when there is none. One of the two must supply a
 * user, or reading sno fails.
 */
public class RecentHistoryTask implements Func0 {
	final RecentPlayActivity activity;

	public RecentHistoryTask(RecentPlayActivity recentPlayActivity) {
		activity = recentPlayActivity;
	}

	@Override
	public Object call() {
		return loadHistory();
	}

	 public ResponseResult loadHistory() {
        LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        if (user == null) {
            user = LePreference.getInstance_2().getLeUser();
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", user.sno);
        params.put("key", "YOUR_API_KEY");
        // The request is a GET to member/history with only the serial number and key. Success is
        // not checked here.
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/history", params, "GET");
    }

}
