/*
 * Polls the activity's shared MediaPlayer while it is playing and not paused, storing its current
 * position and posting message 5 to the activity's handler for the UI update. The loop ends once
 * the player field becomes null.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.StoryDubPlayActivity;

public class PlaybackProgressRunnable implements Runnable {
	final StoryDubPlayActivity activity;

	PlaybackProgressRunnable(StoryDubPlayActivity _activity) {
		activity = _activity;
		intervalMs = 500;
	}

	/**
	 * Set to 500 by the constructor, which gives about two position updates per second.
	 */
	long intervalMs;

	@Override
	public void run() {
		while (StoryDubPlayActivity.getMediaPlayer(activity) != null) {
			try {
				if (!StoryDubPlayActivity.isPaused(activity) && StoryDubPlayActivity.getMediaPlayer(activity).isPlaying()) {
					StoryDubPlayActivity.setPlayStatus(activity, StoryDubPlayActivity.getMediaPlayer(activity).getCurrentPosition());
					StoryDubPlayActivity.getHandler(activity).sendEmptyMessage(5);
					Thread.sleep(intervalMs);
				}
			} catch (InterruptedException e) {
				// An interruption clears the player reference, which also ends the loop.
				StoryDubPlayActivity.setMediaPlayer(activity, null);
				e.printStackTrace();
			}
		}
	}

}
