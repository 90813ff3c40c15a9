/*
 * Timer task that gets the input method manager from the phone field's context and asks it to show
 * the soft keyboard for that field, running on the timer's thread.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.letv.xiaoxiaoban.activity.RegisterActivity;

import java.util.TimerTask;

public class ShowKeyboardTask3 extends TimerTask {
	
	public ShowKeyboardTask3(RegisterActivity activity) {
		this.activity = activity;
	}
	
	final RegisterActivity activity;

	public void run() {
		((InputMethodManager) RegisterActivity.getTelInput(activity).getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(RegisterActivity.getTelInput(activity), 0);
	}
}
