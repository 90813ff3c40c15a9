package unnamed;

import com.letv.xiaoxiaoban.activity.MainActivity;

/**
 * Sets MainActivity.backPressed back to false whenever it is run, writing the field directly on
 * whatever thread runs it.
 */
public class ResetFlagRunnable implements Runnable {

	final MainActivity activity;

	public ResetFlagRunnable(final MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.backPressed = false;
	}

}
