/*
 * Starts video playback for FinishTellStoryActivity. onPreExecute hides the play button.
 * doInBackground creates a new MediaPlayer on the activity, attaches the surface and both
 * listeners, then prepares, seeks to the saved position and starts. onPostExecute shows the button
 * again when starting failed. Otherwise it sets the seek bar and end time from the duration and
 * launches PlaybackProgressRunnable2. The started flag carries the outcome from the background
 * thread to onPostExecute.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;

import com.letv.xiaoxiaoban.activity.FinishTellStoryActivity;
import com.letv.xiaoxiaoban.enums.MediaState;
import com.letv.xiaoxiaoban.util.DateUtils;

public class StoryPlayTask extends AsyncTask<Void, Void, Void>
{
    final FinishTellStoryActivity activity;

    /**
     * Set only once start() has returned; any exception before that leaves it false.
     */
    private boolean started;

    public StoryPlayTask(FinishTellStoryActivity activity)
    {
        this.activity = activity;
    }

    protected void onPreExecute()
    {
        // The play button is hidden while the player prepares.
        FinishTellStoryActivity.getPlaybtn(activity).setVisibility(View.GONE);
    }

    protected Void doInBackground(Void[] params)
    {
        FinishTellStoryActivity.setMediaPlayer(activity, new MediaPlayer());

        FinishTellStoryActivity.getMediaPlayer(activity).setDisplay(FinishTellStoryActivity.getSurfaceHolder(activity));

        // Both listeners release the player and clear the activity field, which also stops the
        // progress thread.
        FinishTellStoryActivity.getMediaPlayer(activity).setOnCompletionListener(new PlayerCompletionListener(this));
        FinishTellStoryActivity.getMediaPlayer(activity).setOnErrorListener(new PlayerErrorListener(this));
        try
        {
            FinishTellStoryActivity.getMediaPlayer(activity).setDataSource(FinishTellStoryActivity.getVideoPath(activity));
            FinishTellStoryActivity.getMediaPlayer(activity).prepare();
            // Seeking to the stored position resumes where PlaybackProgressRunnable2 last recorded
            // playback.
            FinishTellStoryActivity.getMediaPlayer(activity).seekTo(FinishTellStoryActivity.getPlayPosition(activity));

            FinishTellStoryActivity.getMediaPlayer(activity).start();

            // These state updates follow start(), so they are skipped when setup or prepare
            // throws.
            activity.paused = false;
            FinishTellStoryActivity.setPlayState(activity, MediaState.Playing);
            started = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    protected void onPostExecute(Void result)
    {
        if (!started)
        {
            // The play button comes back when the player could not start.
            FinishTellStoryActivity.getPlaybtn(activity).setVisibility(View.VISIBLE);
            return;
        }
        // Runs on the UI thread, so the seek bar and end-time views are updated there.
        showDuration(result);
    }

    protected void showDuration(Void result)
    {
        // The seek bar range is in whole seconds; for example a 95400 ms video gives a max of 95.
        FinishTellStoryActivity.getSeekBar(activity).setMax(FinishTellStoryActivity.getMediaPlayer(activity).getDuration() / 1000);

        FinishTellStoryActivity.getEndtime(activity).setText(" / " +
            DateUtils.getTime(FinishTellStoryActivity.getMediaPlayer(activity).getDuration() / 1000));

        // A new polling thread is started for each successful start; the previous one ended when
        // playback stopped.
        new Thread(new PlaybackProgressRunnable2(activity)).start();
    }
}
