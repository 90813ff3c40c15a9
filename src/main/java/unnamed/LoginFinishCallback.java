package unnamed;

import com.letv.xiaoxiaoban.activity.LoginActivity;

/**
 * CancelListener for LoginActivity whose onCancel does nothing, so a cancel leads to no action
 * here.
 */
public class LoginFinishCallback implements CancelListener {

	final LoginActivity activity;

	public LoginFinishCallback(final LoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}
}
