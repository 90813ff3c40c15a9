/*
 * When run, starts the activity's frame animation and then its custom animation, in that order.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.RecordActivity;

/**
 * 启动两个动画
 */
public class StartPlaybackRunnable implements Runnable {
	
	final RecordActivity activity;
	
	public StartPlaybackRunnable(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RecordActivity.getFrameAnim(activity).start();
		RecordActivity.getCustomAnim(activity).start();
	}
}
