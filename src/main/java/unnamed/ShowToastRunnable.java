/*
 * Captures the activity and the message when it is built. Post it to the UI thread, where run
 * passes the message to showAlert.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.BaseActivity;

/** Shows a message from a background thread, run on the UI thread. */
public class ShowToastRunnable implements Runnable {

	final BaseActivity activity;
	private final String message;

	public ShowToastRunnable(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		activity.showAlert(message);
	}
}
