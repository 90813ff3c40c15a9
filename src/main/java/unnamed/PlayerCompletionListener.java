/*
 * When playback completes, releases the activity's MediaPlayer and sets the field to null, which
 * also ends the progress polling loop. It reaches the activity through the StoryPlayTask that
 * created it.
 */
package unnamed;

import android.media.MediaPlayer;

import com.letv.xiaoxiaoban.activity.FinishTellStoryActivity;

class PlayerCompletionListener
    implements MediaPlayer.OnCompletionListener
{
    /**
     * Despite its name, this field holds the creating StoryPlayTask, whose own activity field is
     * used.
     */
    final StoryPlayTask activity;

    PlayerCompletionListener(StoryPlayTask activity)
    {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mp)
    {
        if (FinishTellStoryActivity.getMediaPlayer(activity.activity) != null)
        {
            FinishTellStoryActivity.getMediaPlayer(activity.activity).release();
            FinishTellStoryActivity.setMediaPlayer(activity.activity, null);
        }
    }
}
