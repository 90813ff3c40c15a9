/*
 * Logs in automatically from the splash screen with the phone number and password stored in
 * preferences. On success it copies the returned user and device state into LeConfig fields, the
 * application and preferences. It then broadcasts a login intent and hands over to runMainCheck.
 * On failure it shows the server message, opens LoginActivity and finishes the splash screen. Both
 * paths clear the navigating flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.SplashActivity;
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

import java.util.HashMap;
import java.util.StringTokenizer;

public class SplashLoginTask implements IAsyncTask {

	final SplashActivity activity;

	public SplashLoginTask(SplashActivity activity) {

		this.activity = activity;
	}

	@Override
	public ResponseResult doInbackground(Activity activityParent) {

		SharedPreferences loginPerferences = activityParent.getSharedPreferences("com.letv.user", Context.MODE_PRIVATE);

		HashMap<String, Object> params = new HashMap<String, Object>();

		// Missing stored credentials are sent as empty strings; the request is still made.
		params.put("mobile", loginPerferences.getString("user_telephone", ""));
		params.put("password", loginPerferences.getString("pwd", ""));
		params.put("platform", "android");
		params.put("token", "test");
		params.put("key", "YOUR_API_KEY");

		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/login", params, "POST");
	}

	@Override
	public void onRecieveData(Activity activityParent, ResponseResult result) {

		// The event is recorded for every response, whether or not the login succeeded.
		PageTracker.onEvent(activity, "EVENT_XIAOXIAOBAN_LOGIN");

		// A successful result with empty data takes the failure path below.
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {

			LeConfig.isLogin = true;

			LeUser lxUser = JsonSerializer.getInstance().deserialize(result.data, LeUser.class);

			LeMachine machine = null;

			if (lxUser != null) {

				machine = lxUser.getMachine();
			}

			// Set machine directly after decoding user, the machine whether is
			// valid needs further verification.
			LeXiaoXiaoBanApp.getInstance().setMachine(machine);

			// The device counts as bound only when the machine exists, its text form is not
			// "null", and its id is non-empty.
			if (machine != null && !machine.toString().equals("null") && Tools.isNotEmpty(machine.id)) {

				// Device is bound.
				LeConfig.isDeviceBinded = true;
				LeConfig.MAC_ID = machine.id;
				LeConfig.babyname = machine.name;

				SplashActivity.startBabyImageUpload(activity, machine.avatar);

				String siServer = machine.ip;

				if (Tools.isNotNullStr(siServer)) {

					// machine.ip must hold "host:port". For example, "host:9000" gives g_ServerIP
					// "host" and FILE_PORT 9000. A value without a colon makes the second
					// nextToken throw.
					final StringTokenizer tokenizer = new StringTokenizer(siServer, ":");

					LeConfig.g_ServerIP = tokenizer.nextToken();

					LeConfig.FILE_PORT = Integer.parseInt(tokenizer.nextToken());

					activity.startService(new Intent(activity, LeSocketManagerService.class));
				}

				// Info counts as filled only when both the user's nickname and the device name are
				// non-empty.
				if (lxUser != null && Tools.isNotEmpty(lxUser.getNickname()) && Tools.isNotEmpty(machine.name)) {

					// Info is filled.
					LeConfig.isInfoFilled = true;

					if (Tools.isNotEmpty(machine.activate) && !machine.activate.toString().equals("null")) {

						// Activation info is present.
						LeConfig.isDeviceActivated = machine.activate.is_expired ? false : true;
						LeConfig.expiredAt = machine.activate.expired_at;

					}
				}
				else {

					LeConfig.isInfoFilled = false;
				}

			}
			else {

				// When no device is bound, isInfoFilled and the activation fields are left
				// unchanged.
				LeConfig.isDeviceBinded = false;
			}

			if (lxUser != null) {

				LeConfig.PHONE_NUM = lxUser.getId();
				LeConfig.nickname = lxUser.getNickname();
			}

			LeXiaoXiaoBanApp.getInstance().setUser(lxUser);

			// Both saves run even when lxUser or machine is null.
			LePreference.getInstance_2().saveLeUserInfo(lxUser);

			LePreference.getInstance_2().saveLeBabyInfo(machine);

			final Intent intent = new Intent("com.letv.xiaoxiaoban.activity.login");

			activity.sendBroadcast(intent);

			activity.dismissLoadingDialog();

			activity.showAlert("登录成功!");

			SplashActivity.runMainCheck(activity);

			// The navigating flag is cleared only after runMainCheck has been started.
			SplashActivity.setNavigating(activity, false);
		}
		else {

			SplashActivity.setNavigating(activity, false);

			if (Tools.isNotNullStr(result.data)) {

				activity.showAlert(result.data);
			}

			final Intent intent = new Intent(activity, LoginActivity.class);

			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

			activity.startActivity(intent);

			activity.finish();
		}

	}

}
