/*
 * Works like the password watcher: after each edit of the watched text it calls
 * triggerLoginButtonUpdate, so a change in either field leads to the same update.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.letv.xiaoxiaoban.activity.LoginActivity;

public class PhoneInputWatcher implements TextWatcher {

	final LoginActivity activity;

	public PhoneInputWatcher(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		LoginActivity.triggerLoginButtonUpdate(this.activity);
	}
}
