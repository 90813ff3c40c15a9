/*
 * Sends a device play command. doInbackground makes a GET with the user's sno, the play action and
 * clause operation, an optional item id and the current play mode. onRecieveData shows a
 * push-succeeded toast, or the server's message on failure. In both cases it then resets the
 * begin-class button's background.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.fragment.TabIndexFragment;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class PushMessageTask implements IAsyncTask {

	final TabIndexFragment fragment;

	private final int operationId;

	public PushMessageTask(TabIndexFragment fragment, int operationId) {
		this.fragment = fragment;
		this.operationId = operationId;
	}

	@Override
	public void onRecieveData(Activity ac, ResponseResult t) {
		if (t.isSuccess()) {
			Toast.makeText(fragment.getActivity(), "推送成功", Toast.LENGTH_SHORT).show();
		} else {
			if (Tools.isNotNullStr(t.data)) {
				Toast.makeText(fragment.getActivity(), t.data, Toast.LENGTH_SHORT).show();
			}
		}
		TabIndexFragment.getBeginClassButton(fragment).setBackgroundResource(R.drawable.mode_query);
	}

	@Override
	public ResponseResult doInbackground(Activity ac) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		// The stored user stands in when the app has no current user.
		if (user == null) {
			user = LePreference.getInstance_2().getLeUser();
		}
		params.put("sno", user.sno);
		params.put("key", "YOUR_API_KEY");
		params.put("act", "play");
		params.put("op", "clause");
		// -1 means no id is sent. For example, operationId 12 adds id "12".
		if (operationId != -1) {
			params.put("id", String.valueOf(operationId));
		}
		// The play mode is read when the request is built, so a change made after the task starts
		// still applies.
		params.put("ptype", String.valueOf(LeConfig.PlayMode));
		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/device/op", params, "GET");
	}
}
