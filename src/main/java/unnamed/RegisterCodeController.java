/*
 * Waits for the captcha button animation to end, then runs RegisterCodeTask through
 * CustomAsyncTask on the submit listener's activity. Each finished animation sends a new request.
 */
package unnamed;

import android.view.animation.Animation;

import com.letv.xiaoxiaoban.util.CustomAsyncTask;

/** When the captcha button's animation ends, asks the server for a code. */
public class RegisterCodeController extends AnimationEndAdapter {

	final PhoneSubmitClickListener listener;

	public RegisterCodeController(PhoneSubmitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		new CustomAsyncTask(listener.activity, new RegisterCodeTask(this)).execute();
	}
}
