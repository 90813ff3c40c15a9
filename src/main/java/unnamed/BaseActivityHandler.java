/*
 * A Handler with no handleMessage of its own; it only keeps a reference to its activity.
 */
package unnamed;

import android.os.Handler;

import com.letv.xiaoxiaoban.activity.BaseActivity;

/** The handler every screen starts with; screens that post messages put their own in its place. */
public class BaseActivityHandler extends Handler {

	final BaseActivity activity;

	public BaseActivityHandler(BaseActivity activity) {
		this.activity = activity;
	}
}
