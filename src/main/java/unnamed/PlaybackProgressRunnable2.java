/*
 * Polls the story video player on its own thread. While the activity's MediaPlayer exists and is
 * playing, it stores the current position on the activity and sends message 5 to the activity's
 * handler, then sleeps for interval ms.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.FinishTellStoryActivity;

public class PlaybackProgressRunnable2 implements Runnable
{
    final FinishTellStoryActivity activity;
    long interval;

    public PlaybackProgressRunnable2(FinishTellStoryActivity activity)
    {
        this.activity = activity;
        // 500 ms means the position is stored and reported about twice a second.
        this.interval = 500L;
    }

    public void run()
    {
        // Pausing, completion or an error ends this loop; StoryPlayTask starts a new thread on
        // each successful start.
        while ((FinishTellStoryActivity.getMediaPlayer(activity) != null) && (FinishTellStoryActivity.getMediaPlayer(activity).isPlaying()))
        {
            FinishTellStoryActivity.setPlayPosition(activity, FinishTellStoryActivity.getMediaPlayer(activity).getCurrentPosition());
            activity.handler.sendEmptyMessage(5);
            try
            {
                Thread.sleep(this.interval);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }
}
