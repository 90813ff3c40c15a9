/*
 * Opens the soft keyboard for the search activity's edit box when the timer fires, taking the
 * input method service from the box's own context.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.letv.xiaoxiaoban.activity.SearchActivity;

import java.util.TimerTask;

public class ShowKeyboardTask4 extends TimerTask {
	final SearchActivity activity;
	
	public ShowKeyboardTask4 (SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imms = (InputMethodManager) SearchActivity.getEditbox(activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imms.showSoftInput(SearchActivity.getEditbox(activity), 0);
	}

}
