/*
 * Click handler that checks the trimmed phone input against the phone format. If it passes, it
 * animates the clicked view and hands the animation's events to a RegisterCodeController.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.RegisterActivity;

public class PhoneSubmitClickListener implements View.OnClickListener {

	public PhoneSubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	// 校验手机号，通过后播放动画
	public void onClick(View v) {
		
		boolean isMacth = RegisterActivity.getInfoMatcher(activity).ifMatchPhoneFormat(
				RegisterActivity.getTelInput(activity).getText().toString().trim());
		// An invalid number shows an alert and returns before any animation starts.
		if(!isMacth) {
			activity.showAlert("请输入正确的手机号码！");
			return;
		}
		
		v.startAnimation(RegisterActivity.getInputAnimation(activity));
		// 动画结束之后做如下事情
		RegisterActivity.getInputAnimation(activity).setAnimationListener(new RegisterCodeController(this));
	}
}
