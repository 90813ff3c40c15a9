/*
 * MediaPlayer error handler that releases the activity's player and clears the field. It reaches
 * FinishTellStoryActivity through the StoryPlayTask that installed it, as PlayerCompletionListener
 * does.
 */
package unnamed;

import android.media.MediaPlayer;

import com.letv.xiaoxiaoban.activity.FinishTellStoryActivity;

class PlayerErrorListener
    implements MediaPlayer.OnErrorListener
{
    final StoryPlayTask activity;

    PlayerErrorListener(StoryPlayTask activity)
    {
        this.activity = activity;
    }

    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        if (FinishTellStoryActivity.getMediaPlayer(activity.activity) != null)
        {
            FinishTellStoryActivity.getMediaPlayer(activity.activity).release();
            FinishTellStoryActivity.setMediaPlayer(activity.activity, null);
        }
        // Returning false marks the error as unhandled, so MediaPlayer then calls the completion
        // listener, which finds the field null and skips a second release.
        return false;
    }
}
