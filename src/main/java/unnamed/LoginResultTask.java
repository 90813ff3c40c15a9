/*
 * Performs login. doInbackground posts the mobile and password fields to the login endpoint.
 * onRecieveData turns a successful reply into global LeConfig state, the app's current user and
 * machine, saved preferences and a login broadcast. A bound machine with an ip also sets the
 * socket server address and starts LeSocketManagerService. On success, the flow continues through
 * triggerFetchUser when the user has an avatar; otherwise it closes the loading dialog and
 * navigates. A failure shakes both input layouts and shows the server's message.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import io.vov.vitamio.utils.Log;

import java.util.HashMap;
import java.util.StringTokenizer;

public class LoginResultTask implements IAsyncTask {

	final LoginActivity activity;

	public LoginResultTask(final LoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRecieveData(Activity currentActivity, ResponseResult resp) {
		// The login event is recorded for every reply, successful or not.
		PageTracker.onEvent(activity, "EVENT_XIAOXIAOBAN_LOGIN");
		// Success also requires non-empty data, because the body is deserialized into a LeUser.
		if (resp.isSuccess() && Tools.isNotNullStr(resp.data)) {
			LeUser user = JsonSerializer.getInstance().deserialize(resp.data, LeUser.class);
			LeConfig.isLogin = true;
			LoginActivity.triggerSaveCredentials(activity);

			LeMachine machine = user != null ? user.getMachine() : null;
			// A machine counts as bound only if it exists, its string form is not the text null,
			// and its id is non-empty.
			if (machine != null && !machine.toString().equals("null") && Tools.isNotEmpty(machine.id)) {
				LeConfig.isDeviceBinded = true;
				LeConfig.MAC_ID = machine.id;
				LeConfig.babyname = machine.name;

				// The avatar download starts before the machine is stored in the app.
				LoginActivity.triggerBabyImageDownload(activity, machine.avatar);
				LeXiaoXiaoBanApp.getInstance().setMachine(machine);
				String host = machine.ip;
				if (Tools.isNotNullStr(host)) {
					// the address comes as "ip:port"
					StringTokenizer st = new StringTokenizer(host, ":");
					// The first token is the host, and the second is parsed as an int for the file
					// port. A value without a colon throws NoSuchElementException from the second
					// nextToken, and a non-numeric port throws NumberFormatException.
					LeConfig.g_ServerIP = st.nextToken();
					Log.e("LoginActivity", "============" + LeConfig.g_ServerIP);
					LeConfig.FILE_PORT = Integer.parseInt(st.nextToken());
					Log.e("LoginActivity", "============" + LeConfig.FILE_PORT);
					// The socket service starts only when a host is present, and only after both
					// the host and the port are set.
					activity.startService(new Intent(activity, LeSocketManagerService.class));
				}
				// Info counts as filled only when both the baby name and the user nickname are
				// non-empty.
				if (user != null && Tools.isNotEmpty(machine.name) && Tools.isNotEmpty(user.getNickname())) {
					LeConfig.isInfoFilled = true;
					if (Tools.isNotEmpty(machine.activate) && !machine.activate.toString().equals("null")) {
						// Activation mirrors the server's expiry flag: an expired activation marks
						// the device as not activated.
						LeConfig.isDeviceActivated = !machine.activate.is_expired;
						LeConfig.expiredAt = machine.activate.expired_at;
					}
				} else {
					LeConfig.isInfoFilled = false;
				}
			} else {
				// Without a usable machine only the bound flag is cleared; MAC_ID and the other
				// machine values keep what they held.
				LeConfig.isDeviceBinded = false;
			}
			if (user != null) {
				LeConfig.PHONE_NUM = user.getId();
				LeConfig.nickname = user.getNickname();
			}

			LeXiaoXiaoBanApp.getInstance().setUser(user);
			LePreference.getInstance_2().saveLeUserInfo(user);
			// machine may be null here when the user has none.
			LePreference.getInstance_2().saveLeBabyInfo(machine);
			Intent intent = new Intent("com.letv.xiaoxiaoban.activity.login");
			// The broadcast goes out before the avatar step, so listeners hear of the login even
			// while that step is pending.
			activity.sendBroadcast(intent);

			// With an avatar, triggerFetchUser takes over and this method leaves the loading
			// dialog open.
			boolean fetchUser = user != null && Tools.isNotEmpty(user.getAvatar());
			if (fetchUser) {
				LoginActivity.triggerFetchUser(activity, user.getAvatar());
			} else {
				activity.dismissLoadingDialog();
				activity.showAlert("登录成功!");
				LoginActivity.triggerNavigate(activity);
			}
		} else {
			activity.dismissLoadingDialog();
			// One shake animation is shared by both layouts.
			Animation shake = AnimationUtils.loadAnimation(activity, 2130968587);
			LoginActivity.getTelephoneNumberLayout(activity).startAnimation(shake);
			LoginActivity.getPasswordLayout(activity).startAnimation(shake);
			activity.showAlert(resp.data);
		}
	}

	@Override
	public ResponseResult doInbackground(Activity currentActivity) {
		HashMap map = new HashMap();
		map.put("mobile", LoginActivity.getTel(activity).getText().toString());
		map.put("password", LoginActivity.getPassword(activity).getText().toString());
		map.put("platform", "android");
		// token is always sent as the fixed text test.
		map.put("token", "test");
		map.put("key", "API_KEY_PLACEHOLDER");
		// POST to API_URL plus /api/1.0/member/login.
		return HttpUtils.startRequest(new StringBuilder(String.valueOf(HttpUtils.API_URL)).append("/api/1.0/member/login").toString(), map, "POST");
	}
}
