/*
 * Polling loop, run on its own thread, that keeps going while the activity has a player. While the
 * player is playing, it copies the position into activity.progress, feeds it to the lyric helper,
 * sends message 5 to the activity handler and sleeps 500 ms.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.RecordActivity;

//视频播放进度条线程
public class PlaybackProgressRunnable3 implements Runnable {

	private PlaybackProgressRunnable3(RecordActivity activity) {
		this.activity = activity;
		sleepInterval = 500L;
	}

	public PlaybackProgressRunnable3(RecordActivity activity,
			PlaybackProgressRunnable3 playbackProgressRunnable) {
		this(activity);
	}

	public void run() {
		while (RecordActivity.getPlayer(activity) != null) {
			try {
				if (RecordActivity.getPlayer(activity).isPlaying()) {
					activity.progress = RecordActivity.getPlayer(activity).getCurrentPosition();
					RecordActivity.getLyricHelper(activity).notifyTime(activity.progress);
					activity.handler.sendEmptyMessage(5);
					try {
						Thread.sleep(sleepInterval);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (IllegalStateException e) {
				// An IllegalStateException from the player sets the player to null, which ends the
				// loop.
				RecordActivity.setPlayer(activity, null);
			}
		}
	}

	final RecordActivity activity;
	long sleepInterval;
}
