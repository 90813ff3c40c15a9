/*
 * Prepares a MediaPlayer for the activity's video across Android's AsyncTask stages. onPreExecute
 * hides the play button, shows a loading dialog and releases any earlier player; doInBackground
 * creates and prepares the new player; onPostExecute dismisses the dialog, sets the total time and
 * seek bar range and starts playback. The player is shared with the activity through its static
 * accessors, and a null player after preparation marks a failure, which the later steps check.
 * Starting PlaybackProgressRunnable here begins the polling that drives DubPlayHandler.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;

import com.letv.xiaoxiaoban.activity.StoryDubPlayActivity;
import com.letv.xiaoxiaoban.util.DateUtils;

public class MediaPrepareTask extends AsyncTask<Void, Void, Void> {
	final StoryDubPlayActivity activity;

	public MediaPrepareTask(StoryDubPlayActivity _activity) {
		activity = _activity;

	}

	@Override
	protected void onPreExecute() {
		StoryDubPlayActivity.getPlayButton(activity).setVisibility(View.GONE);
		activity.showLoadingDialog("");
		// The previous player is released first, so its resources are freed before a new one is
		// bound to the same surface.
		if (StoryDubPlayActivity.getMediaPlayer(activity) != null) {
			StoryDubPlayActivity.getMediaPlayer(activity).release();
			StoryDubPlayActivity.setMediaPlayer(activity, null);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return prepareMediaPlayer(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onMediaPrepared(result);
	}

	protected Void prepareMediaPlayer(Void... v) {
		try {
			StoryDubPlayActivity.setMediaPlayer(activity, new MediaPlayer());
			StoryDubPlayActivity.getMediaPlayer(activity).setDisplay(activity.surfaceHolder);
			StoryDubPlayActivity.getMediaPlayer(activity).setDataSource(activity.videoPath);
			// prepare() blocks, which is why this runs in doInBackground. On failure the exception
			// is logged and the new player is released and cleared.
			StoryDubPlayActivity.getMediaPlayer(activity).prepare();
		} catch (Exception e) {
			e.printStackTrace();
			if (StoryDubPlayActivity.getMediaPlayer(activity) != null) {
				StoryDubPlayActivity.getMediaPlayer(activity).release();
				StoryDubPlayActivity.setMediaPlayer(activity, null);
			}
		}
		return null;
	}

	protected void onMediaPrepared(Void result) {
		activity.dismissLoadingDialog();
		if (StoryDubPlayActivity.getMediaPlayer(activity) != null) {
			// Playing is set only when a player survived preparation.
			StoryDubPlayActivity.setPlaying(activity, true);
		}
		StoryDubPlayActivity.getPlayButton(activity).setVisibility(View.GONE);
		// videoLength must be positive for the total time and seek bar max to be set; the duration
		// is in milliseconds, so 125000 gives 125 seconds, shown after a "/" through DateUtils.
		if (activity.videoLength > 0 && StoryDubPlayActivity.getMediaPlayer(activity) != null) {
			int totalTime = StoryDubPlayActivity.getMediaPlayer(activity).getDuration() / 1000;
			StoryDubPlayActivity.getTotalTimeView(activity).setText("/" + DateUtils.getTime(totalTime));
			activity.seekBar.setMax(totalTime);
		}
		if (StoryDubPlayActivity.getMediaPlayer(activity) != null) {
			// The progress thread starts before playback and loops for as long as the activity's
			// player field is non-null.
			new Thread(new PlaybackProgressRunnable(activity)).start();
			// When pausable, playback starts from the beginning and the flag is cleared; otherwise
			// it resumes at the saved video position and playAction is called with "pause" for
			// this story.
			if (StoryDubPlayActivity.isPausable(activity)) {
				StoryDubPlayActivity.getMediaPlayer(activity).start();
				StoryDubPlayActivity.setPausable(activity, false);
			} else {
				StoryDubPlayActivity.getMediaPlayer(activity).start();
				StoryDubPlayActivity.getMediaPlayer(activity).seekTo(StoryDubPlayActivity.getVideoPosition(activity));
				StoryDubPlayActivity.playAction(activity, activity.storyId, "pause");
			}
		}
	}
}
