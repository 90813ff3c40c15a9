/*
 * Forwards the ripple completion of the login button to LoginActivity.triggerLogin for the
 * activity it was built with.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.view.RippleView;

public class LoginButtonListener implements RippleView.OnRippleCompleteListener {

	final LoginActivity activity;

	public LoginButtonListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RippleView view) {
		LoginActivity.triggerLogin(this.activity);
	}
}
