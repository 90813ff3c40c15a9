/*
 * Handles message 5, which PlaybackProgressRunnable posts, by showing the stored play position in
 * the current-time label and on the seek bar.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.letv.xiaoxiaoban.activity.StoryDubPlayActivity;
import com.letv.xiaoxiaoban.util.DateUtils;

public class DubPlayHandler extends Handler {
	final StoryDubPlayActivity activity;

	public DubPlayHandler(StoryDubPlayActivity _activity) {
		activity = _activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			// The play status is in milliseconds and is divided by 1000; for example, 65400 ms
			// shows as 65 seconds, matching a seek bar whose max is also set in seconds.
			StoryDubPlayActivity.getCurrentTimeView(activity).setText(DateUtils.getTime(StoryDubPlayActivity.getPlayStatus(activity) / 1000));
			activity.seekBar.setProgress(StoryDubPlayActivity.getPlayStatus(activity) / 1000);
			break;
		}
	}
}
