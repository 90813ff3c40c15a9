/*
 * TimerTask that requests the soft keyboard for LoginActivity's telephone field, getting the
 * InputMethodManager from that field's context. When scheduled on a Timer, it runs on the timer's
 * thread.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.letv.xiaoxiaoban.activity.LoginActivity;

import java.util.TimerTask;

public class ShowKeyboardTask2 extends TimerTask {

	final LoginActivity activity;

	public ShowKeyboardTask2(final LoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void run(){
		((InputMethodManager) LoginActivity.getTel(activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(LoginActivity.getTel(activity), 0);
	}

}
