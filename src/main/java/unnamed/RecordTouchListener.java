/*
 * Every touch event is also passed to the view's own onTouchEvent, and the listener always returns
 * true, so it consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.RecordActivity;

/**
 * 按下时阻止父控件拦截触摸事件，抬起时恢复
 *
 */
public class RecordTouchListener  implements View.OnTouchListener {

	public RecordTouchListener(RecordActivity activity) {
		this.activity = activity;
	}

	final RecordActivity activity;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP; any other action, such as ACTION_MOVE,
		// leaves the parent's interception setting as it was.
		switch (event.getAction()) {
		default:
			break;

		case 0:
			v.getParent().requestDisallowInterceptTouchEvent(true);
			break;

		case 1:
			v.getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		v.onTouchEvent(event);
		return true;
	}
}
