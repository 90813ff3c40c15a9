/*
 * Registered by PreviewPlayerTask on the video player. On error, it releases the player and clears
 * the activity's reference.
 */
package unnamed;

import android.media.MediaPlayer;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

class PreviewErrorListener implements MediaPlayer.OnErrorListener {

    final PreviewPlayerTask task;

    PreviewErrorListener(final PreviewPlayerTask task) {
        this.task = task;
    }

    @Override
    public boolean onError(final MediaPlayer mediaPlayer, final int i, final int i2) {
        if (ShareStoryDetailInfoActivity.getVideoPlayer(this.task.activity) != null) {
            ShareStoryDetailInfoActivity.getVideoPlayer(this.task.activity).release();
            ShareStoryDetailInfoActivity.setVideoPlayer(this.task.activity, null);
        }

        // Returning false lets MediaPlayer also call the completion listener, whose null check
        // then skips a second release.
        return false;
    }
}
