/*
 * Logs in with the phone number and password stored in the "com.letv.user" preferences, then turns
 * the JSON reply into global login state on the UI thread. On success it sets the LeConfig flags
 * and device fields, saves the user and device to LePreference and broadcasts the login action. It
 * then either starts the avatar download or finishes the login directly. On failure it shows the
 * server message, opens LoginActivity and finishes this activity. Device fields are filled only
 * when the machine has a non-empty id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.MainActivity;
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

public class LoginTask implements IAsyncTask {

	
	final MainActivity activity;
	
	public LoginTask(MainActivity activity){
		this.activity = activity;
	}
	
	/**
	 * 执行异步任务
	 * 实现类将实现该方法来执行异步任务，当前线程为子线程
	 * 
	 * @param activity1
	 *            内容界面
	 * @return 响应报文,请参考@see {@link ResponseResult}
	 */
	@Override
	public ResponseResult doInbackground(Activity activity1) {
		// Missing preferences are sent as empty strings, which leaves it to the server to reject
		// them.
		SharedPreferences spfs = activity1.getSharedPreferences("com.letv.user", Context.MODE_PRIVATE);
		HashMap<String, Object> map = new HashMap<String, Object>();

		map.put("mobile", spfs.getString("user_telephone", ""));
		map.put("password", spfs.getString("pwd", ""));
		map.put("platform", "android");
		map.put("token", "test");
		map.put("key", "YOUR_API_KEY");

		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/login", map, "POST");
	}

	/**
	 * 当前线程为UI线程
	 * 当doInbackground()方法返回时将在当前位置调用该方法来对接收到的数据进行处理
	 * 若有UI操作，请在实现类中实现
	 * 
	 * @param activity1
	 *            内容界面
	 * @param response
	 *            响应报文,请参考@see {@link ResponseResult}
	 * 
	 */
	@Override
	public void onRecieveData(Activity activity1, ResponseResult response) {
		PageTracker.onEvent(activity, "EVENT_XIAOXIAOBAN_LOGIN");
		// Success needs both the success flag and non-empty data; anything else goes to the
		// failure branch.
		if (response.isSuccess() && Tools.isNotNullStr(response.data)) {
			LeConfig.isLogin = true;
			LeUser _user = JsonSerializer.getInstance().deserialize(response.data, LeUser.class);
			LeMachine _baby = null;
			if(_user !=null){
				_baby = _user.getMachine();
			}
			
			LeXiaoXiaoBanApp.getInstance().setMachine(_baby);
			// A machine whose toString is "null" is also treated as no device.
			if (_baby != null && !_baby.toString().equals("null") && Tools.isNotEmpty(_baby.id)) {
				LeConfig.isDeviceBinded = true;
				LeConfig.MAC_ID = _baby.id;
				LeConfig.babyname = _baby.name;
				MainActivity.downloadBabyImageFromOuter(this.activity, _baby.avatar);
				String iPort = _baby.ip;
				if (Tools.isNotNullStr(iPort)) {
					StringTokenizer st = new StringTokenizer(iPort, ":");
					LeConfig.g_ServerIP = st.nextToken();
					LeConfig.FILE_PORT = Integer.parseInt(st.nextToken());
					activity.startService(new Intent(activity, LeSocketManagerService.class));
				}
				/*
				 * 用户注册信息为空或者用户昵称和盒子昵称信息为空，则信息未填写完成
				 */
				if (_user != null && Tools.isNotEmpty(_user.getNickname()) && Tools.isNotEmpty(_baby.name)) {
					LeConfig.isInfoFilled = true;
					if (Tools.isNotEmpty(_baby.activate) && !_baby.activate.toString().equals("null")) {
						LeConfig.isDeviceActivated = !_baby.activate.is_expired;
						LeConfig.expiredAt = _baby.activate.expired_at;
					}
				} else {
					LeConfig.isInfoFilled = false;
				}
			} else {
				// Only the bound flag is cleared here; MAC_ID, babyname and the server address
				// keep whatever they held before.
				LeConfig.isDeviceBinded = false;
			}
			if (_user != null) {
				LeConfig.PHONE_NUM = _user.getId();
				LeConfig.nickname = _user.getNickname();
			}
			LeXiaoXiaoBanApp.getInstance().setUser(_user);
			// User and device are saved even when null.
			LePreference.getInstance_2().saveLeUserInfo(_user);
			LePreference.getInstance_2().saveLeBabyInfo(_baby);
			Intent intent = new Intent("com.letv.xiaoxiaoban.activity.login");
			activity.sendBroadcast(intent);
			/*
			 * 判断用户信息里是否有头像，若有则显示头像
			 */
			if(_user != null && Tools.isNotEmpty(_user.getAvatar())){
				MainActivity.loadAvatarFromOuter(this.activity, _user.getAvatar(), false);
			} else {
				activity.dismissLoadingDialog();
				activity.showAlert("登录成功!");
				MainActivity.routeAfterLoginFromOuter(this.activity);
			}
		} else {
			if(Tools.isNotNullStr(response.data)){
				activity.showAlert(response.data);
			}
			Intent intent = new Intent(activity, LoginActivity.class);
			// SINGLE_TOP reuses LoginActivity if it is already at the top instead of stacking a
			// new instance.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
