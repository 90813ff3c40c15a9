/*
 * Logs the user in to the IM service. doInbackground POSTs the current user's id, or the stored
 * user's id when the app has no current user, to get a signature. On success onRecieveData parses
 * an ImUserSig and stores it on the fragment. If it parsed, the IM helper is initialised with the
 * account type, app id, the fragment's user id and the signature, and login follows. A failure
 * shows the server's message, if there is one, as a toast.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.fragment.TabMineFragment;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.ImUserSig;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class ImLoginTask implements IAsyncTask {

	final TabMineFragment fragment;

	public ImLoginTask(TabMineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRecieveData(Activity ac, ResponseResult t) {
		if (t.isSuccess()) {
			TabMineFragment.setImUserSig(fragment, JsonSerializer.getInstance().deserialize(t.data, ImUserSig.class));
			if (TabMineFragment.getImUserSig(fragment) != null) {
				fragment.imHelper.init(LeXiaoXiaoBanApp.getAppContext(), TabMineFragment.getImUserSig(fragment).AccountType, TabMineFragment.getImUserSig(fragment).SdkAppId,
						TabMineFragment.getUser(fragment).id, TabMineFragment.getImUserSig(fragment).Sig);
				// The raw response JSON is saved, not the parsed object.
				LePreference.getInstance_2().save("usersig", t.data);
				// login comes only after init has received the signature and account details.
				fragment.imHelper.login();
			}
		} else {
			if (Tools.isNotNullStr(t.data)) {
				Toast.makeText(fragment.getActivity(), t.data, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public ResponseResult doInbackground(Activity ac) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (user == null) {
			user = LePreference.getInstance_2().getLeUser();
		}
		params.put("user", user.id);
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/tls/login", params, "POST");
	}

}
