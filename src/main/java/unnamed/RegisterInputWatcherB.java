/*
 * Text watcher that, after each edit of the field it is attached to, calls
 * RegisterActivity.onInputChanged for the stored activity. The before and during callbacks are
 * left empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.letv.xiaoxiaoban.activity.RegisterActivity;

public class RegisterInputWatcherB implements TextWatcher {
	
	public RegisterInputWatcherB(RegisterActivity activity) {
		this.activity = activity;
	}
	
	final RegisterActivity activity;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable e) {
		RegisterActivity.onInputChanged(activity);
	}

}
