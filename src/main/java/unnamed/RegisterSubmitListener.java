/*
 * Validates the registration form before submitting it. On click the phone, code and password
 * fields are checked in that order, and the first empty one stops the click with its own warning.
 * Only a complete form starts RegisterRequestTask through CustomAsyncTask.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.RegisterActivity;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.Tools;

//注册按钮
public class RegisterSubmitListener implements View.OnClickListener {

	final RegisterActivity activity;

	public RegisterSubmitListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String tel = RegisterActivity.getTelInput(activity).getText()
				.toString();
		if (Tools.isEmpty(tel)) {
			activity.showAlert(activity
					.getString(R.string.register_warning_tel_empty));
			return;
		}

		String captcha = RegisterActivity.getCaptchaInput(activity).getText()
				.toString();
		if (Tools.isEmpty(captcha)) {
			activity.showAlert(activity
					.getString(R.string.register_warning_captcha_empty));
			return;
		}

		String passwrd = RegisterActivity.getPasswordInput(activity).getText()
				.toString();
		if (Tools.isEmpty(passwrd)) {
			activity.showAlert(activity
					.getString(R.string.register_warning_password_empty));
			return;
		}

		// The task gets this listener so it can later reach the activity's fields and alerts.
		new CustomAsyncTask(activity, new RegisterRequestTask(this)).execute();
	}

}
