/*
 * Runnable that starts a new InitTask for the private channel activity, so the same load can be
 * scheduled wherever a Runnable is accepted.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;

public class ChannelStartTaskRunnable implements Runnable {
	final PrivatechannelActivity activity;

	public ChannelStartTaskRunnable(PrivatechannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new InitTask(this.activity, null).execute(new Void[0]);
	}
}
