/*
 * Seeks the dub audio player and the video player to the seek bar position when the user lets go
 * of the bar. Changes while the user drags are ignored, so each drag causes only one seek.
 */
package unnamed;

import android.widget.SeekBar;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

public class StorySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ShareStoryDetailInfoActivity activity;

    private StorySeekBarListener(ShareStoryDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The second argument is not used; this constructor only delegates to the private one.
     */
    public StorySeekBarListener(ShareStoryDetailInfoActivity activity, StorySeekBarListener ignored) {
        this(activity);
    }

    /**
     * Progress changes during a drag are not applied; only the final position counts.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in seconds and seekTo takes milliseconds; for example, progress 30 becomes
        // 30000.
        if (ShareStoryDetailInfoActivity.getDubPlayer(activity) != null) {
            ShareStoryDetailInfoActivity.getDubPlayer(activity).seekTo(seekBar.getProgress() * 1000);
        }

        if (ShareStoryDetailInfoActivity.getVideoPlayer(activity) != null) {
            ShareStoryDetailInfoActivity.getVideoPlayer(activity).seekTo(seekBar.getProgress() * 1000);
        }

        // A player that is still playing is sought again and started; a paused player keeps the
        // first seek and stays paused.
        if (ShareStoryDetailInfoActivity.getDubPlayer(activity) != null) {
            if (ShareStoryDetailInfoActivity.getDubPlayer(activity).isPlaying()) {
                ShareStoryDetailInfoActivity.getDubPlayer(activity).seekTo(seekBar.getProgress() * 1000);
                ShareStoryDetailInfoActivity.getDubPlayer(activity).start();
            }
        }

        if (ShareStoryDetailInfoActivity.getVideoPlayer(activity) != null) {
            if (ShareStoryDetailInfoActivity.getVideoPlayer(activity).isPlaying()) {
                ShareStoryDetailInfoActivity.getVideoPlayer(activity).seekTo(seekBar.getProgress() * 1000);
                ShareStoryDetailInfoActivity.getVideoPlayer(activity).start();
            }
        }
    }
}
